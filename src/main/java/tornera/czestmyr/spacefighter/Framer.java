/*
 * Timer task that makes the Engine repaint each time it runs.
 */
package tornera.czestmyr.spacefighter;

import java.util.TimerTask;

public class Framer extends TimerTask {

    private Engine eng;

    public Framer(Engine e) {
        eng = e;
    }

    public void run() {
        eng.repaint();
    }
}
