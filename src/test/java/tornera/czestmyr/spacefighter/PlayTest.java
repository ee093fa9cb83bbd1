/*
 * Checks play itself on the running Engine: ship movement and its limits, firing, scoring, each
 * foe kind's motion, bonuses, lost lives, pause and game over. Most tests press key codes and
 * paint frames through Phone. Some call Fighter, Foelist or Bonuslist directly to put a foe, shot
 * or bonus at a chosen spot, and read private fields through Phone.get and Phone.num. As these
 * tests show, the ship starts with 3 lives, and reaching each thousand points adds one.
 */
package tornera.czestmyr.spacefighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest {

    @Test
    public void keysMoveTheShipAndReleaseStopsThatAxis() throws Exception {
        Phone p = Phone.playing();
        Fighter pla = p.eng.pla;
        // key, then the ship's move down and right in one frame
        int[][] keys = { { 56, 4, 0 }, { 50, -4, 0 }, { 54, 0, 3 }, { 52, 0, -1 }, { -2, 4, 0 },
                { -1, -4, 0 }, { -4, 0, 3 }, { -3, 0, -1 } };
        // Each key is pressed and one frame is painted, then the key is released and a second
        // frame is painted, which must leave the ship where it was. For example, key 56 moves
        // position, the vertical axis, down by 4, and key 52 moves positionx left by only 1.
        for (int i = 0; i < keys.length; i++) {
            int y = pla.position, x = pla.positionx;
            p.eng.keyPressed(keys[i][0]);
            p.frames(1);
            assertEquals(y + keys[i][1], pla.position);
            assertEquals(x + keys[i][2], pla.positionx);
            p.eng.keyReleased(keys[i][0]);
            p.frames(1);
            assertEquals(y + keys[i][1], pla.position);
            assertEquals(x + keys[i][2], pla.positionx);
        }
    }

    @Test
    public void shipStaysWithinTheScreen() throws Exception {
        Fighter pla = new Phone().eng.pla;
        // setpos takes the vertical position first and positionx second. Two moves down by 4 from
        // 114 would reach 122 and two moves right by 3 from 109 would reach 115, but the ship
        // stops at 116 and 110.
        pla.setpos((short) 114, (short) 109);
        pla.movedn();
        pla.movert();
        pla.move();
        pla.move();
        assertEquals(116, pla.position);
        assertEquals(110, pla.positionx);
        // On the other side, 2 - 4 and 0 - 1 are both held at 0.
        pla.setpos((short) 2, (short) 0);
        pla.moveup();
        pla.movelf();
        pla.move();
        pla.move();
        assertEquals(0, pla.position);
        assertEquals(0, pla.positionx);
    }

    @Test
    public void fireShootsFromTheNoseAndHeldFireKeepsFiringAfterThePause() throws Exception {
        Phone p = Phone.playing();
        Vector shots = p.eng.foes.shots.list;
        // Key 53 fires at once; the shot leaves at x 20, y 68, the nose of the ship where play
        // starts.
        p.eng.keyPressed(53);
        Shot shot = (Shot) shots.elementAt(0);
        assertFalse(shot.hostile);
        assertEquals(20, shot.x);
        assertEquals(68, shot.y);
        // Four frames of held fire (key -5 repeated) add no shot, and the fifth adds one, so held
        // fire only shoots again after that pause.
        for (int i = 0; i < 4; i++) {
            p.frames(1);
            p.eng.keyRepeated(-5);
        }
        assertEquals(1, shots.size());
        p.frames(1);
        p.eng.keyRepeated(-5);
        assertEquals(2, shots.size());
    }

    @Test
    public void shotsScoreTenAndTakeAFoesLife() throws Exception {
        Phone p = Phone.playing();
        Foelist foes = p.eng.foes;
        foes.add((byte) 8, (short) 64, (short) 60); // a freighter with 5 lives, ahead of the ship
        Foe freighter = (Foe) foes.list.elementAt(0);
        p.eng.keyPressed(53);
        while (p.eng.score == 0) {
            p.frames(1);
        }
        assertEquals(10, p.eng.score);
        assertEquals(4, freighter.lives);
        assertSame(freighter, foes.list.elementAt(0));
        assertEquals(0x33cc00, p.pixel(62, 72)); // its health bar, 4/5 green
        foes.restart();
        foes.add((byte) 1, (short) 60, (short) 90); // a missile with one life
        p.eng.score = 990;
        p.frames(5);
        p.eng.keyPressed(53);
        while (p.eng.score == 990) {
            p.frames(1);
        }
        assertTrue(foes.list.isEmpty());
        assertEquals(1000, p.eng.score);
        assertEquals(4, p.eng.pla.lives); // the score landed on a thousand
    }

    @Test
    public void eachFoeKindMovesFiresAndSpawnsByItsRules() throws Exception {
        // Foe.move is called directly, so no frame is painted and nothing collides; each kind
        // starts alone at x 100, y 60 with no shots about.
        Foelist foes = new Phone().eng.foes;
        // type, moves, then x, y, shots fired and foes spawned, from x 100 and y 60
        int[][] kinds = { { 0, 32, 36, 60, 1, 0 }, { 1, 10, 90, 60, 0, 0 }, { 2, 10, 70, 60, 0, 0 },
                { 3, 16, 84, 4, 1, 0 }, { 4, 32, 94, 68, 2, 2 }, { 5, 10, 80, 66, 0, 0 },
                { 6, 10, 50, 60, 0, 0 }, { 7, 64, 94, 68, 14, 4 }, { 8, 20, 94, 60, 0, 1 },
                { 9, 64, 62, 68, 8, 6 } };
        for (int i = 0; i < kinds.length; i++) {
            foes.restart();
            foes.shots.restart();
            // add takes the type, then y, then x.
            foes.add((byte) kinds[i][0], (short) 60, (short) 100);
            Foe foe = (Foe) foes.list.elementAt(0);
            for (int t = 0; t < kinds[i][1]; t++) {
                foe.move();
            }
            String kind = "type " + kinds[i][0];
            // From the table, type 0 goes from x 100 to 36 in 32 moves, which is 2 px a move; type
            // 1 moves 1 px, type 2 3 px and type 6 5 px. Spawned foes are counted as every list
            // entry after the first.
            assertEquals(kind, kinds[i][2], Phone.num(foe, "x"));
            assertEquals(kind, kinds[i][3], Phone.num(foe, "y"));
            assertEquals(kind, kinds[i][4], foes.shots.list.size());
            assertEquals(kind, kinds[i][5], foes.list.size() - 1);
        }
    }

    @Test
    public void flyingIntoABonusAppliesIt() throws Exception {
        Phone p = Phone.playing();
        Bonuslist bonuses = (Bonuslist) Phone.get(p.eng, "bonuses");
        // The bonus is placed on the ship, so the next frame takes it: type 10 adds a life, 3 to
        // 4.
        bonuses.addBonus((byte) 10, (short) 20, (short) 64);
        p.frames(1);
        assertTrue(bonuses.list.isEmpty());
        assertEquals(4, p.eng.pla.lives);
        p.eng.score = 900;
        // Type 11 adds 200 points.
        bonuses.addBonus((byte) 11, (short) 20, (short) 64);
        p.frames(1);
        assertEquals(1100, p.eng.score);
        assertEquals(5, p.eng.pla.lives); // the 200 crossed a thousand
        bonuses.addBonus((byte) 12, (short) 20, (short) 64);
        p.frames(1);
        assertEquals(8, p.eng.foes.list.size()); // a column of stars
        p.eng.foes.restart();
        // Type 13 adds two foes, the second drawn with spr8.
        bonuses.addBonus((byte) 13, (short) 20, (short) 64);
        p.frames(1);
        assertEquals(2, p.eng.foes.list.size());
        assertSame(p.eng.foes.spr8, ((Foe) p.eng.foes.list.elementAt(1)).sprite);
    }

    @Test
    public void foeShotFoeOrTileTakesALifeAndTheLastEndsTheGame() throws Exception {
        Phone p = Phone.playing();
        // A hostile shot on the ship costs a life and shows the intro, and key 48 plays on.
        p.eng.foes.shots.addFoe((short) 20, (short) 66);
        p.frames(1);
        assertEquals(3, p.state());
        assertEquals(2, p.eng.pla.lives);
        p.eng.keyPressed(48);
        // A foe on the ship costs a life as well.
        p.eng.foes.add((byte) 1, (short) 64, (short) 10);
        p.frames(1);
        assertEquals(3, p.state());
        assertEquals(1, p.eng.pla.lives);
        p.eng.keyPressed(48);
        p.safeFrames(150);
        p.eng.pla.setpos((short) 15, (short) 44); // the top pixel row in the rock of row 0
        p.frames(1);
        assertEquals(3, p.state());
        assertEquals(0, p.eng.pla.lives);
        assertEquals(1, p.level());
        p.eng.keyPressed(48);
        // A hit with no lives left ends the game, state 2.
        p.eng.foes.shots.addFoe((short) 20, (short) 66);
        p.frames(1);
        assertEquals(2, p.state());
    }

    @Test
    public void pauseFreezesPlayAndAnyKeyOnlyResumes() throws Exception {
        Phone p = Phone.playing();
        p.frames(5);
        // Key 48 during play pauses, so the 10 frames below leave the position at 5.
        p.eng.keyPressed(48);
        p.frames(10);
        assertEquals(5, p.position());
        assertEquals(0x28288c, p.pixel(0, 0)); // the pause screen
        // Any key, here the fire key 53, only resumes play without firing, and the next frame
        // moves the position on by one.
        p.eng.keyPressed(53);
        assertTrue(p.eng.foes.shots.list.isEmpty());
        p.frames(1);
        assertEquals(6, p.position());
    }

    @Test
    public void gameOverShowsTheScoreAndLeadsToANewGame() throws Exception {
        Phone p = Phone.playing();
        p.eng.score = 120;
        p.eng.pla.lives = 0;
        // With no lives left, this first hit ends the game.
        p.eng.foes.shots.addFoe((short) 20, (short) 66);
        p.frames(2);
        assertEquals(2, p.state());
        int w = p.screen.getWidth(), h = p.screen.getHeight();
        Image want = Image.createImage(w, h);
        Graphics g = want.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, w, h);
        g.setColor(0xff0000);
        // The reference line is drawn as the game over screen is expected to draw it, and only a
        // 12-pixel strip from the middle of the screen is compared.
        g.drawString("Reached score: 120", 5, h / 2 + 12, Graphics.BOTTOM | Graphics.LEFT);
        int[] shown = new int[w * 12], wanted = new int[w * 12];
        p.screen.getRGB(shown, 0, w, 0, h / 2, w, 12);
        want.getRGB(wanted, 0, w, 0, h / 2, w, 12);
        for (int i = 0; i < shown.length; i++) {
            assertEquals(wanted[i], shown[i]);
        }
        // Key 48 goes back to the title (state 0), and key 53 then starts a new game from level
        // 1's intro with score 0 and 3 lives.
        p.eng.keyPressed(48);
        assertEquals(0, p.state());
        p.eng.keyPressed(53);
        assertEquals(3, p.state());
        assertEquals(1, p.level());
        assertEquals(0, p.eng.score);
        assertEquals(3, p.eng.pla.lives);
    }
}
