package tornera.czestmyr.spacefighter;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Tøída implementující prostorovou lod
 */
public class Fighter {

    private Image sprite;
    /**
     * position is the vertical coordinate and positionx the horizontal one.
     */
    public short position, positionx;
    public byte speed = 0;
    public byte speedx = 0;
    public byte lives;

    /**
     * Konstruktor
     */
    public Fighter() {
        position = 64;
        positionx = 4;
        lives = 3;
        try {
            sprite = Image.createImage("/fighter.png");
        } catch (IOException e) {
        };
    }

    /**
     * Pohne hráem dolù
     */
    public void movedn() {
        // Pressing a direction sets a fixed speed and never lowers a larger one already set.
        // Vertical speed is 4, rightward speed 3 and leftward speed only 1.
        if (speed < 4) {
            speed = 4;
        }
    };

    /**
     * Pohne hráem nahoru
     */
    public void moveup() {
        if (speed > -4) {
            speed = -4;
        }
    };

    /**
     * Pohne hráem doprava
     */
    public void movert() {
        if (speedx < 3) {
            speedx = 3;
        }
    };

    /**
     * Pohne hráem doleva
     */
    public void movelf() {
        if (speedx > -1) {
            speedx = -1;
        }
    };

    /**
     * Nastaví pohyb dolù a nahoru na nulu
     */
    public void movenot() {
        speed = 0;
    };

    /**
     * Nastaví pohyb doleva a doprava na nulu
     */
    public void movenotx() {
        speedx = 0;
    };

    /**
     * Nastaví, kde se má hrá nacházet
     * @param y y-ová souøadnice pozice
     * @param x x-ová souøadnice pozice
     */
    public void setpos(short y, short x) {
        position = y;
        positionx = x;
    }

    /**
     * Vykreslí hráe
     * @param bf kontext grafického kontextu
     */
    public void draw(Graphics bf) {
        bf.drawImage(sprite, positionx, position, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Pohne hráem
     */
    public void move() {
        // Speed is applied only while inside the range, so the ship can overshoot by one step. It
        // is then clamped back. For example, 114 plus 4 gives 118, which is set back to 116 with
        // the speed stopped.
        if ((position >= 0) && (position <= 116)) {
            position += speed;
        }
        // The clamp runs only while the speed still points outward. A ship outside the range with
        // zero speed stays where it is.
        if ((position < 0) && (speed < 0)) {
            speed = 0;
            position = 0;
        }
        if ((position > 116) && (speed > 0)) {
            speed = 0;
            position = 116;
        }

        if ((positionx >= 0) && (positionx <= 110)) {
            positionx += speedx;
        }
        if ((positionx < 0) && (speedx < 0)) {
            speedx = 0;
            positionx = 0;
        }
        if ((positionx > 110) && (speedx > 0)) {
            speedx = 0;
            positionx = 110;
        }

    }

    /**
     * Kontroluje, zda nedochází ke kolizi se zadávaným bodem
     * @param sx x-ová souøadnice zadávaného bodu
     * @param sy y-ová souøadnice zadávaného bodu
     * @return true pokud je bod v rozpoznaném objektu (Hráì), jinak false
     */
    public boolean collides(short sx, short sy) {
        // The hit box is 16x8 from the top-left corner, and the right and bottom edges are
        // excluded.
        if ((sx >= positionx) && (sx < positionx + 16) && (sy >= position)
                && (sy < position + 8)) {
            return true;
        } else {
            return false;
        }
    }

}
