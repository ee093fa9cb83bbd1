package tornera.czestmyr.spacefighter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Repraentuje bonus
 */
public class Bonus {
    public byte type;
    public short x;
    public short y;
    public boolean del;
    public Image sprite;

    /**
     * Konstruktor
     * @param i obrázek
     * @param t typ bonusu
     * @param nx x-ová souadnice bonusu
     * @param ny y-ová souadnice bonusu
     */
    public Bonus(Image i, byte t, short nx, short ny) {
        sprite = i;
        type = t;
        x = nx;
        y = ny;
        del = false;
    }

    /**
     * Vykreslí bonus
     * @param bf kontext grafického kontextu
     */
    public void draw(Graphics bf) {
        bf.drawImage(sprite, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Pohne bonusem
     */
    public void move() {
        // Moves one pixel left per tick. The bonus is flagged for removal only once it is fully
        // past the left edge, since the sprite is 16 wide.
        x--;
        if (x < -16) {
            del = true;
        }
    }

    /**
     * Urí, zda dojde ke kolizi se zadavaným bodem
     * @param sx x-ová souadnice bodu
     * @param sy y-ová souadnice bodu
     * @return true, pokud souadnice bodu kolidují s bonusem, jinak false
     */
    public boolean collides(short sx, short sy) {
        // The hit box is 16 wide and 8 tall, with the right and bottom edges excluded, so x + 16
        // and y + 8 do not count as hits.
        if ((sx >= x) && (sx < x + 16) && (sy >= y) && (sy < y + 8)) {
            return true;
        } else {
            return false;
        }
    };


}
