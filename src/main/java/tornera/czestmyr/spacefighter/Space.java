/*
 * MIDlet that shows the Engine and drives it with one Timer. Framer repaints every 90 ms, and
 * Seconder calls setFPS once per second.
 */
package tornera.czestmyr.spacefighter;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Space extends MIDlet {
        public Engine eng=new Engine(this);
        public Framer frm=new Framer(eng);
        public Seconder sec=new Seconder(eng);
        public Timer timer=new Timer();
    public Space() {
    }

    public void startApp() {
       timer.schedule(frm, 90, 90);
       timer.schedule(sec, 1000, 1000);
       Display.getDisplay(this).setCurrent(eng);
       // Runs on every startApp, including a resume after pauseApp, after the Engine has been made
       // current.
       eng.nastavit();
    }

    public void pauseApp() {
       // A cancelled Timer and its tasks cannot be scheduled again, so startApp gets new ones.
       timer.cancel();
       timer = new Timer();
       frm = new Framer(eng);
       sec = new Seconder(eng);
    }

    public void destroyApp(boolean unconditional) {
       // Stops both tasks for good.
       timer.cancel();
    }
}
