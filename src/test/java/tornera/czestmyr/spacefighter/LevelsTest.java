/*
 * Checks how levels load, play and end by driving the real Engine through Phone: key 53 goes from
 * the title to level 1's intro, key 48 starts play, and each painted frame moves the scroll
 * position on by one. The assertions read Engine's state (0 title, 1 playing, 3 intro, 2 end of
 * game), its level, screen pixels and the foe and bonus lists. start reaches any level by writing
 * Engine's private level field between those two keys.
 */
package tornera.czestmyr.spacefighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

public class LevelsTest {

    @Test
    public void keyZeroStartsTheLevelWithItsMapAndEvents() throws Exception {
        Phone p = Phone.playing();
        p.frames(1);
        assertEquals(1, p.state());
        assertEquals(0x000022, p.pixel(60, 40)); // level 1's background
        assertEquals(0x5b8159, p.pixel(2, 120)); // tile 3 of its floor
        p.frames(39); // position 40: a shooter at height 48
        assertEquals(1, p.eng.foes.list.size());
        assertSame(p.eng.foes.spr0, ((Foe) p.eng.foes.list.elementAt(0)).sprite);
        assertEquals(0xff0000, p.pixel(130, 50));
        p.safeFrames(410); // position 450: a life bonus at height 60
        Vector bonuses = ((Bonuslist) Phone.get(p.eng, "bonuses")).list;
        assertEquals(10, ((Bonus) bonuses.elementAt(0)).type);
        assertEquals(0x00ff00, p.pixel(130, 62));
    }

    @Test
    public void normalLevelEndsAfterItsLengthAndTheNextIntroFollows() throws Exception {
        Phone p = Phone.playing();
        // Level 1 still plays after 1150 frames, and the very next frame closes it.
        p.safeFrames(1150);
        assertEquals(1, p.state());
        p.safeFrames(1);
        assertEquals(3, p.state());
        assertEquals(2, p.level());
    }

    @Test
    public void bossLevelEndsOnceTheBossAndEveryFoeAreGone() throws Exception {
        Phone p = start(3);
        p.frames(90);
        assertEquals(1, p.state());
        assertEquals(75, p.position()); // the scroll waits for the boss
        assertSame(p.eng.foes.spr4, ((Foe) p.eng.foes.list.firstElement()).sprite);
        // Clearing every foe, the boss included, lets the level end on the next frame even though
        // the scroll is held.
        p.eng.foes.restart();
        p.frames(1);
        assertEquals(3, p.state());
        assertEquals(4, p.level());
    }

    @Test
    public void passingTheLastLevelEndsTheGame() throws Exception {
        Phone p = start(7);
        // Foes are cleared after each frame, so the foes of level 7's four events never stay
        // alive.
        p.safeFrames(71);
        assertEquals(2, p.state());
    }

    @Test
    public void lostLifeBringsBackTheSameLevelWithItsEvents() throws Exception {
        Phone p = Phone.playing();
        p.safeFrames(41);
        // Foes are no longer cleared, so frames go on until a life is lost and the intro shows.
        while (p.state() == 1) {
            p.frames(1);
        }
        assertEquals(3, p.state());
        assertEquals(2, p.eng.pla.lives);
        p.eng.keyPressed(48);
        assertEquals(1, p.level());
        assertTrue(p.eng.foes.list.isEmpty());
        // The event cursor was rewound, so 40 frames into the replay the first event's foe comes
        // again.
        p.frames(40);
        assertEquals(1, p.eng.foes.list.size());
    }

    /** Starts level n from its intro, as a game that has reached it does. */
    static Phone start(int n) throws Exception {
        Phone p = new Phone();
        p.eng.keyPressed(53);
        // Engine's level is a private byte, so it is set by reflection after the title key has
        // already shown level 1's intro and before the key that starts play.
        Field level = Engine.class.getDeclaredField("level");
        level.setAccessible(true);
        level.setByte(p.eng, (byte) n);
        p.eng.keyPressed(48);
        return p;
    }
}
