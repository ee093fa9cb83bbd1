package tornera.czestmyr.spacefighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class TitleTest {
    static final int CHOSEN = 0xCC0000, OTHER = 0xff;

    /** 1 when "Game" is drawn as the choice, 2 when "End" is. */
    static int chosen(Phone p) {
        p.frames(1);
        boolean game = p.count(CHOSEN, 20, 66, 40, 14) > 0 && p.count(OTHER, 20, 86, 40, 14) > 0;
        boolean end = p.count(OTHER, 20, 66, 40, 14) > 0 && p.count(CHOSEN, 20, 86, 40, 14) > 0;
        return (game ? 1 : 0) + (end ? 2 : 0);
    }

    @Test
    public void titleMenuMovesWrapsAndStartsTheGame() throws Exception {
        Phone p = new Phone();
        assertEquals(1, chosen(p));
        assertEquals(0x28288c, p.pixel(0, 0)); // the title strip
        p.eng.keyPressed(50); // up from the first entry wraps to the last
        assertEquals(2, chosen(p));
        p.eng.keyPressed(-2); // down from the last wraps to the first
        assertEquals(1, chosen(p));
        p.eng.keyPressed(-5);
        assertEquals(3, p.state());
        assertEquals(1, p.level());
    }

    @Test
    public void endEndsTheMidlet() throws Exception {
        Phone p = new Phone();
        p.eng.keyPressed(56);
        p.eng.keyPressed(53);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    @Test
    public void goesOnAfterThePhonePausesAndResumesIt() throws Exception {
        Phone p = Phone.playing();
        MIDletAccess app = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
        app.pauseApp();
        app.startApp(); // as the window does when it is minimized and restored
        int at = p.position();
        Thread.sleep(500);
        assertTrue(p.position() > at); // the new Framer paints the level on
        app.destroyApp(true);
    }
}
