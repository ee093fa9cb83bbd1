package tornera.czestmyr.spacefighter;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Seznam bonus
 */
public class Bonuslist {

    public Vector list;
    public Engine parent = null;
    public Image bon1, bon2, bon3, bon4;

    /**
     * Konstruktor
     * @param p hlavní jádro hry
     */
    public Bonuslist(Engine p) {
        parent = p;
        list = new Vector();
        try {
            bon1 = Image.createImage("/bon1.png");
            bon2 = Image.createImage("/bon2.png");
            // If any image fails to load, the exception is swallowed. That image and every one
            // after it stay null.
            bon3 = Image.createImage("/bon3.png");
            bon4 = Image.createImage("/bon4.png");
        } catch (IOException e) {
        };
    }

    /**
     * Pohne bonusy
     */
    public void move() {
        // After a removal the index is stepped back so the element that slid into slot i is not
        // skipped. The byte index limits the list to 127 bonuses.
        for (byte i = 0; i != list.size(); i++) {
            ((Bonus) list.elementAt(i)).move();
            if (((Bonus) list.elementAt(i)).del) {
                list.removeElementAt(i);
                --i;
            }
        }
    }

    /**
     * Vykreslí bonusy
     * @param bf kontext grafického kontextu
     */
    public void draw(Graphics bf) {
        for (byte i = 0; i != list.size(); i++) {
            ((Bonus) list.elementAt(i)).draw(bf);
        }
    }

    /**
     * Pidá bonus do seznamu
     * @param t typ pidávaného bonusu
     * @param x x-ová souadnice pidávaného bonusu
     * @param y y-ová souadnice pidávaného bonusu
     */
    public void addBonus(byte t, short x, short y) {
        // A type outside 10..13 leaves the image null, but the bonus is still created and added.
        Image i = null;
        switch (t) {
            case 10:
                i = bon1;
                break;
            case 11:
                i = bon2;
                break;
            case 12:
                i = bon3;
                break;
            case 13:
                i = bon4;
                break;
        }
        Bonus b = new Bonus(i, t, x, y);
        list.addElement(b);
    }

    /**
     * Reaguje podle typu bonusu
     * @param b pozice bonusu v seznamu
     */
    public void react(byte b) {
        int se;
        // Type 10 adds a life. Type 11 adds 200 points. Type 12 spawns a column of type-2 foes.
        // Type 13 spawns two type-8 foes.
        switch (((Bonus) list.elementAt(b)).type) {
            case 10:
                parent.pla.lives++;
                break;
            case 11:
                // An extra life is given when the 200 points cross a thousand boundary. For
                // example, 900 goes to 1100: the remainder falls from 900 to 100, so a life is
                // added. Engine's own exact-multiple check never sees these points.
                se = parent.score % 1000;
                parent.score += 200;
                if (se > parent.score % 1000) {
                    parent.pla.lives++;
                }
                break;
            case 12:
                // Eight foes are added at the right edge, at y 2, 18, 34, ... 114.
                for (short i = 2; i < 128; i += 16) {
                    parent.foes.add((byte) 2, i);
};
                break;
            case 13:
                parent.foes.add((byte) 8, (short) 32);
                parent.foes.add((byte) 8, (short) 80);
                break;
        }
    };

    /**
     * Pidá bonus na okraj obrazovky
     * @param type typ bonusu
     * @param y y-ová souadnice bonusu
     */
    public void addBonus(byte type, short y) {
        // The bonus enters at x = 128, the right edge.
        addBonus(type, (short) 128, y);
    };

    /**
     * Resetuje seznam
     */
    public void restart() {
        list.removeAllElements();

    }

    /**
     * Urí, zda dojde ke kolizi se zadavanou pozicí
     * @param x x-ová souadnice bodu
     * @param y y-ová souadnice bodu
     */
    public void collides(short x, short y) {
        // react reads the element at i, so it must run before the removal. Stepping i back keeps
        // the next bonus from being skipped.
        for (byte i = 0; i < list.size(); i++) {
            if (((Bonus) list.elementAt(i)).collides(x, y)) {
                react(i);
                list.removeElementAt(i);
                --i;
            }
        }
    }
}
