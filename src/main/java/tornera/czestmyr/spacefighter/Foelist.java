/*
 * Keeps the active foes in a Vector and loads ten sprite images once, so each added foe is built
 * with the Image chosen by its type byte. Callers move, draw and hit-test every foe through this
 * list. Both move and collides remove foes from the Vector while walking it. Each Foe created here
 * gets this list and the Shotlist passed to the constructor. restart empties the list but keeps
 * the loaded sprites.
 */
package tornera.czestmyr.spacefighter;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Foelist {

    public Vector list;
    /**
     * Indexed by foe type in add: spr4, spr7 and spr9 hold the boss images, the rest the plain foe
     * images.
     */
    public Image spr0, spr1, spr2, spr3, spr4, spr5, spr6, spr7, spr8, spr9;
    public Shotlist shots;
    public Engine parent;

    public Foelist(Shotlist shots, Engine engine) {
        this.shots = shots;
        parent = engine;
        list = new Vector();
        try {
            spr0 = Image.createImage("/foe0.png");
            spr1 = Image.createImage("/foe1.png");
            spr2 = Image.createImage("/foe2.png");
            spr3 = Image.createImage("/foe3.png");
            spr4 = Image.createImage("/boss1.png");
            spr5 = Image.createImage("/foe5.png");
            spr6 = Image.createImage("/foe6.png");
            spr7 = Image.createImage("/boss2.png");
            spr8 = Image.createImage("/foe8.png");
            spr9 = Image.createImage("/boss3.png");
        } catch (IOException e) {
        }
    }

    /**
     * Each foe moves itself first and is dropped when its del flag is set afterwards.
     */
    public void move() {
        for (byte i = 0; i != this.list.size(); i++) {
            ((Foe) this.list.elementAt(i)).move();
            if (((Foe) this.list.elementAt(i)).del == true) {
                this.list.removeElementAt(i);
                // Removal shifts the next foe down into slot i, so stepping i back makes the loop
                // visit it; without this that foe would skip its move for the frame.
                i--;
            }
        }
    }

    /**
     * Stops at the first foe whose own collides reports a hit at (x, y), so one point counts
     * against at most one foe. That foe is removed only if its lives are below 1 after its own
     * check.
     */
    public boolean collides(short x, short y) {
        for (byte k = 0; k != this.list.size(); k++) {
            if (((Foe) this.list.elementAt(k)).collides(x, y) == true) {
                if (((Foe) this.list.elementAt(k)).lives < 1) {
                    this.list.removeElementAt(k);
                }
                return true;
            }
        }
        return false;
    }

    public void draw(Graphics g) {
        for (byte i = 0; i != this.list.size(); i++) {
            ((Foe) this.list.elementAt(i)).draw(g);
        }
    }

    public void add(byte type, short y) {
        // When no x is given, the foe starts at x = 128, the right edge.
        add(type, y, (short) 128);
    }

    /**
     * A type of -1 adds nothing. Types 0 to 9 pick the sprite of the same number. Any other value
     * still gets spr0, but the Foe keeps the original type byte.
     */
    public void add(byte type, short y, short x) {
        if (type == -1) {
            return;
        }
        Image sprite;
        switch (type) {
            case 0:
                sprite = this.spr0;
                break;
            case 1:
                sprite = this.spr1;
                break;
            case 2:
                sprite = this.spr2;
                break;
            case 3:
                sprite = this.spr3;
                break;
            case 4:
                sprite = this.spr4;
                break;
            case 5:
                sprite = this.spr5;
                break;
            case 6:
                sprite = this.spr6;
                break;
            case 7:
                sprite = this.spr7;
                break;
            case 8:
                sprite = this.spr8;
                break;
            case 9:
                sprite = this.spr9;
                break;
            default:
                sprite = this.spr0;
                break;
        }
        Foe foe = new Foe(this, sprite, y, x, type, this.shots);
        list.addElement(foe);
    }

    public void restart() {
        list.removeAllElements();
    }
}
