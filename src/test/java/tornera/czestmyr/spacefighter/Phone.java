package tornera.czestmyr.spacefighter;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Space as MicroEmulator does, without a window, and paints its Engine one frame at a time.
 */
class Phone {
    final Engine eng;
    final Image screen;

    Phone() throws Exception {
        Headless.main(new String[] { "--appclassloader", "system", Space.class.getName() });
        Space space = (Space) MIDletBridge.getCurrentMIDlet();
        while (Display.getDisplay(space).getCurrent() != space.eng) {
            Thread.sleep(10);
        }
        // The test paints the frames instead of the Framer, once the emulator's own first paint of
        // the title screen, which still may come, is done.
        space.timer.cancel();
        eng = space.eng;
        Image buff = (Image) get(eng, "buff");
        int[] rgb = { 0xffffff };
        while ((rgb[0] & 0xffffff) == 0xffffff) {
            Thread.sleep(10);
            buff.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        }
        eng.serviceRepaints();
        screen = Image.createImage(eng.getWidth(), eng.getHeight());
    }

    /** Chooses "Game" on the title screen and starts level 1 from its intro. */
    static Phone playing() throws Exception {
        Phone p = new Phone();
        p.eng.keyPressed(53);
        p.eng.keyPressed(48);
        return p;
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            eng.paint(screen.getGraphics());
        }
    }

    /** Paints n frames, with no foe left alive after each. */
    void safeFrames(int n) {
        for (int i = 0; i < n; i++) {
            frames(1);
            eng.foes.restart();
        }
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** Counts the pixels of exactly this colour in the rectangle. */
    int count(int color, int x, int y, int w, int h) {
        int n = 0;
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                if (pixel(i, j) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static int num(Object o, String name) throws Exception {
        return ((Number) get(o, name)).intValue();
    }

    int state() throws Exception {
        return num(eng, "state");
    }

    int level() throws Exception {
        return num(eng, "level");
    }

    int position() throws Exception {
        return num(eng, "position");
    }
}
