/*
 * Holds player and foe shots in one Vector, and moves, draws and scores them. The player's fire
 * rate is limited by shootdelay, which addPl sets to 5 and move counts down, so after a player
 * shot five calls to move must pass before the next one.
 */
package tornera.czestmyr.spacefighter;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Shotlist {

    public Vector list;
    private Engine parent;
    private byte shootdelay = 0;

    public Shotlist(Engine engine) {
        parent = engine;
        list = new Vector();
    }

    public void move() {
        if (this.shootdelay > 0) {
            this.shootdelay--;
        }

        for (byte i = 0; i != this.list.size(); i++) {
            ((Shot) this.list.elementAt(i)).move();
            if (((Shot) this.list.elementAt(i)).del == true) {
                this.list.removeElementAt(i);
                i--;
            }
        }
    }

    public void draw(Graphics g) {
        for (byte i = 0; i != this.list.size(); i++) {
            ((Shot) this.list.elementAt(i)).draw(g);
        }
    }

    public void addFoe(short x, short y) {
        Shot shot = new Shot(true, x, y);
        this.list.addElement(shot);
    }

    /**
     * Parameters come as (y, x), the reverse of addFoe and the Shot constructor.
     */
    public void addPl(short y, short x) {
        if (this.shootdelay == 0) {
            Shot shot = new Shot(false, x, y);
            this.list.addElement(shot);
            this.shootdelay = 5;
        }
    }

    public void restart() {
        this.list.removeAllElements();
    }

    /**
     * Adds 10 for each player shot that hits a foe and removes that shot. Returns -1 as soon as a
     * hostile shot hits the player, dropping the points counted so far: two hits followed by a
     * hostile hit give -1, not 20.
     */
    public short colAndScore(Foelist foes) {
        short sc = 0;
        for (byte i = 0; i < this.list.size(); i++) {
            Shot shot = (Shot) list.elementAt(i);
            if (!shot.hostile && foes.collides(shot.x, shot.y)) {
                list.removeElementAt(i);
                i--;
                sc += 10;
            }
            if (shot.hostile && parent.pla.collides(shot.x, shot.y)) {
                return -1;
            }
        }
        return sc;

    }
}
