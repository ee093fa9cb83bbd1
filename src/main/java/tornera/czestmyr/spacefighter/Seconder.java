/*
 * Timer task that makes the Engine call setFPS each time it runs.
 */
package tornera.czestmyr.spacefighter;

import java.util.TimerTask;

public class Seconder extends TimerTask{
    private Engine eng;

    public Seconder(Engine e){
        eng=e;
    }

    public void run() {
        eng.setFPS();
    }
}
