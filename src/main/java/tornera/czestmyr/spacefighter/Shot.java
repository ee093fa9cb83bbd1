/*
 * One bullet: hostile shots are red and move 4 pixels left per move, the player's are yellow and
 * move right.
 */
package tornera.czestmyr.spacefighter;

import javax.microedition.lcdui.Graphics;

public class Shot {
    public short x, y;
    public boolean hostile;
    public boolean del;

    public Shot(boolean hostile, short x0, short y0) {
        this.hostile = hostile;
        this.x = x0;
        this.y = y0;
        this.del = false;
    }

    public void draw(Graphics g) {
        g.setColor(this.hostile ? 0xFF0000 : 0xFFFF00);
        g.drawLine(this.x - 1, this.y, this.x + 1, this.y);
    }

    public void move() {
        if (this.hostile) {
            this.x -= 4;
        } else {
            this.x += 4;
        }

        // Once x leaves 5..130 the shot flags itself, and Shotlist.move then removes it.
        if (this.x < 5 || this.x > 130) {
            this.del = true;
        }
    }
}
