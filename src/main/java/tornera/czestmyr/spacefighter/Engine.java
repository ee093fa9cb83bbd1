/*
 * Runs the whole game as a Canvas whose paint both advances and draws it, using a state byte: 0 is
 * the title menu, 1 is play, 2 is game over and 3 is the level intro that waits for a key. In
 * play, each paint scrolls the level, moves the player, foes, shots and bonuses, spawns scripted
 * events, checks collisions and then draws everything into an off-screen image that is copied to
 * the screen at the end. keyPressed routes input by state; the intro's 0 key resets the level
 * objects before play starts. The score, the player and the foe list are public because the bonus
 * list reads and changes them through its parent reference.
 */
package tornera.czestmyr.spacefighter;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Jádro hry
 */
public class Engine extends Canvas {

    /**
     * Counts paint calls made while in play, paused frames included; setFPS copies it into fps and
     * starts the count again.
     */
    private byte frms = 0;
    private byte fps = 0;
    private Space parent;
    /**
     * Screen width and height are read once, when the object is built; they must stay declared
     * above buff, because field initializers run in order and buff is sized from them.
     */
    private final short sirka = (short) getWidth();
    private final short vyska = (short) getHeight();

    /**
     * Off-screen image that every state draws into; paint copies it to the screen in a single
     * drawImage, so a half-drawn frame is never shown.
     */
    private Image buff = Image.createImage(sirka, vyska);

    private Image title, live;

    /**
     * Only the values 0 to 3 are handled by paint and keyPressed; any other value draws nothing
     * new and ignores keys.
     */
    private byte state = 0; // 0 - titulka
    // 1 - hra
    // 2 - konec hry
    // 3 - info

    private byte volba = 0;
    /**
     * While true, play frames show the pause screen and nothing moves; the next key in play clears
     * it and does nothing else.
     */
    private boolean paused = false;
    /**
     * Scroll distance in pixels, one per unpaused play frame; position / 16 is the first visible
     * level column and position % 16 is how far it has slid left.
     */
    private int position = 0;
    /**
     * Zero until the first nextLevel, so levels count from 1.
     */
    private byte level = 0;
    /**
     * Public because bonus type 11 adds to it and checks it for extra lives.
     */
    public int score = 0;

    /**
     * Implementace levelu
     */
    private Levels lev = new Levels(this);

    /**
     * Implementace hrái
     */
    public Fighter pla = new Fighter();

    /**
     * Implementace stel
     */
    private Shotlist shots = new Shotlist(this);

    /**
     * Implementace protivník
     */
    public Foelist foes = new Foelist(shots, this);

    /**
     * Implementace bonus
     */
    private Bonuslist bonuses = new Bonuslist(this);

    /**
     * Konstruktor
     * @param p rodi
     */
    public Engine(Space p) {
        parent = p;
        // If an image fails to load, the exception is swallowed and that field stays null.
        try {
            title = Image.createImage("/title.png");
            live = Image.createImage("/live.png");
        } catch (IOException e) {
        }
        ;
    }

    public void nastavit() {
    }

    /**
     * Spustí novou hru
     */
    private void gameStart() { //nastaví parametry potebné pro nastartování hry
        // Resets score, level and lives; nextLevel then makes the level 1 and shows the intro, and
        // the level objects are reset only when 0 is pressed there.
        score = 0;
        level = 0;
        pla.lives = 3;
        nextLevel();
    }

    /**
     * Ukončí pokus - odebere život, nebo ukončí hru
     */
    public void gameEnd() {
        // An attempt ends with a life taken and the intro of the same level shown again, or with
        // game over once lives are already 0; three starting lives give four attempts (3, 2, 1, 0,
        // then state 2).
        if (pla.lives <= 0) {
            state = 2;
        } else {
            pla.lives--;
            state = 3;
        }
    }

    /**
     * Pechod na další level
     */
    private void nextLevel() {
        // After the last level has been cleared, lives are forced to 0 so that gameEnd goes
        // straight to the game over screen with the reached score.
        if (level == lev.levelnum) { // kontrola pro vypnutí hry v pípadé, e byly
                                    // projity vechny levely
            pla.lives = 0;
            gameEnd();
        } else {
            level++;
            state = 3;
        };
    }

    /**
     * Kreslí
     * @param bf kontext grafického kontextu
     */
    public void paint(Graphics bf) {
        String tt;

        // Graphics of the off-screen image; all drawing below goes there, not to bf.
        Graphics bff = buff.getGraphics();

        switch (state) {
            case 0:
                bff.setColor(0); // vema vyerpaná pozadí.
                bff.fillRect(0, 0, sirka, vyska);

                bff.drawImage(title, 0, 0, Graphics.TOP | Graphics.LEFT);
                bff.setColor(0xffffff);
                bff.drawString("v. 0.91e", 10, 27, Graphics.TOP | Graphics.LEFT);
                // The chosen option (volba 0 is Game, 1 is End) is red and the other one blue.
                if (volba == 0) {
                    bff.setColor(0xCC0000);
                } else {
                    bff.setColor(0xff);
                }
                bff.drawString("Game", 20, 80, Graphics.BOTTOM | Graphics.LEFT);
                if (volba == 1) {
                    bff.setColor(0xCC0000);
                } else {
                    bff.setColor(0xff);
                }
                bff.drawString("End", 20, 100, Graphics.BOTTOM | Graphics.LEFT);
                break;

            case 1: // vlastní hra
                frms++;
                if (!paused) {
                    position++; // posunuje level
                    // pechod na další level:
                    if ((position > 1150) && (!lev.boss)) {
                        // Only switches state; the rest of this frame still moves, collides and
                        // draws before the intro is shown.
                        nextLevel();
                    }
                    ;
                    // On a boss level the level ends only after position 70, once the foe list is
                    // empty.
                    if ((position > 70) && (lev.boss)) {
                        if (foes.list.isEmpty()) {
                            nextLevel();
                        }
                    }; // pokud se jedná o boss level, kontroluje, zda je zniten boss
                       // nebo pokud se jedná o normální level, kontroluje, zda ji projel
                    if ((lev.boss) && (position > 75)) {
                        // Keeps a boss level at position 75: each frame adds one and this takes it
                        // back before drawing, so the background stays at column 4 with an offset
                        // of 11.
                        position--;
                    }; // po projetí levelu se boss level posunuje, aby nedoel k jeho
                       // konci
                    pla.move();
                    foes.move();
                    shots.move();
                    bonuses.move();

                    // At most one event is taken per frame; types 0 to 9 are foes and higher types
                    // go to the bonus list, with the event position used as the y coordinate at
                    // the right edge.
                    if (lev.isEvent(position)) {
                        FEv e = lev.getEvent();
                        if (e.type <= 9) {
                            foes.add(e.type, e.position);
                            ;
                        } else {
                            bonuses.addBonus(e.type, e.position);
                        }
                        ;
                    }
                    ;
                    // -1 means the player was hit by a shot and ends the attempt; any other value
                    // is the points earned this frame.
                    short p = shots.colAndScore(foes); // pokud se protivník uje
                                                                // s hráem, skonilo
                                                                // kolokem - hraklid
                    if (p == -1) {
                        gameEnd();
                        break;
                    }
                    score += p;
                    // An extra life is given only when a nonzero gain lands exactly on a multiple
                    // of 1000: 900 + 100 = 1000 gives one, 950 + 100 = 1050 does not.
                    if ((score % 1000 == 0) && (p != 0)) {
                        pla.lives++;
                    };

                    // Example: position 1150 gives leveldiv 71 and levelmod 14, so column 71 is
                    // drawn starting 14 pixels off the left edge.
                    short leveldiv = (short) (position / 16); // urí, kolik sprit
                                                                    // bylo ji "vysunuto"
                    short levelmod = (short) (position % 16); // urí, jak moc je tato
                                                                    // sprita posunuta

                    bff.setColor(lev.levcolor); // vema vyerpaná pozadí.
                    // The background colour comes from the level, so empty tiles (code 0) show it.
                    bff.fillRect(0, 0, sirka, vyska);

                    /*
                    * Velmi dlouhé kreslení levelu.
                    */
                    for (short q = 0; q != 9; q++) {
                        // Draws 9 columns of 8 rows of 16-pixel tiles, one column more than 128
                        // pixels because of the partial shift; the level array is indexed row
                        // first, then column, and tile codes 1 to 21 pick sprite1 to sprite21
                        // while any other code draws nothing.
                        for (short w = 0; w != 8; w++)
                        switch (lev.level[w][q + leveldiv]) {
                            case 0: break; // vrátí NULA - nic se nestane - vyerpaná pozadí;
                            case 1: // vrátí JEDNA - sprite1
                                bff.drawImage(lev.sprite1, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 2:
                                bff.drawImage(lev.sprite2, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 3:
                                bff.drawImage(lev.sprite3, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 4:
                                bff.drawImage(lev.sprite4, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 5:
                                bff.drawImage(lev.sprite5, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 6:
                                bff.drawImage(lev.sprite6, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 7:
                                bff.drawImage(lev.sprite7, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 8:
                                bff.drawImage(lev.sprite8, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 9:
                                bff.drawImage(lev.sprite9, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 10:
                                bff.drawImage(lev.sprite10, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 11:
                                bff.drawImage(lev.sprite11, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 12:
                                bff.drawImage(lev.sprite12, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 13:
                                bff.drawImage(lev.sprite13, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 14:
                                bff.drawImage(lev.sprite14, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 15:
                                bff.drawImage(lev.sprite15, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 16:
                                bff.drawImage(lev.sprite16, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 17:
                                bff.drawImage(lev.sprite17, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 18:
                                bff.drawImage(lev.sprite18, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 19:
                                bff.drawImage(lev.sprite19, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 20:
                                bff.drawImage(lev.sprite20, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                            case 21:
                                bff.drawImage(lev.sprite21, (q)* 16- levelmod, w * 16, Graphics.TOP | Graphics.LEFT);
                                break;
                        }
                    }
                    // One life icon per life, 8 pixels apart from x = 1.
                    for (byte i = 0; i < pla.lives; i++)
                        bff.drawImage(live, i * 8 + 1, 1,
                        Graphics.TOP | Graphics.LEFT);
                    bff.setColor(0xffffff);
                    // Right-aligned at the screen width, so the text grows to the left.
                    bff.drawString("Score: " + score, sirka, -2, Graphics.RIGHT
                            | Graphics.TOP);
                    // Drawing order sets overlap: foes first, the player last and on top.
                    foes.draw(bff);
                    shots.draw(bff);
                    bonuses.draw(bff);
                    pla.draw(bff);
                    // pokud se hráe srazí s levelem, skonilo to kolokem
                    if (lev.level[pla.position / 16][(pla.positionx + 15 + levelmod) / 16 + leveldiv] != 0) {
                        // break only leaves the switch, so the remaining checks are skipped but
                        // the buffer is still copied to the screen at the end of paint.
                        gameEnd();
                        break;
                    }
                    if (lev.level[(pla.position + 7) / 16][(pla.positionx + 15 + levelmod) / 16 + leveldiv] != 0) {
                        gameEnd();
                        break;
                    }
                    if (lev.level[(pla.position + 7) / 16][(pla.positionx + levelmod) / 16 + leveldiv] != 0) {
                        gameEnd();
                        break;
                    }
                    if (lev.level[pla.position / 16][(pla.positionx + levelmod) / 16 + leveldiv] != 0) {
                        gameEnd();
                        break;
                    }
                    // pokud se hráe srazí s nepítelem, skonilo to kolokem
                    if (foes.collides((short) (pla.positionx + 15), pla.position)) {
                        gameEnd();
                        break;
                    };
                    if (foes.collides((short) (pla.positionx + 15),
                            (short) (pla.position + 3))) {
                        gameEnd();
                        break;
                    };
                    if (foes.collides((short) (pla.positionx + 15),
                            (short) (pla.position + 7))) {
                        gameEnd();
                        break;
                    };
                    if (foes.collides(pla.positionx,
                            (short) (pla.position + 7))) {
                        gameEnd();
                        break;
                    };
                    if (foes.collides((short) (pla.positionx + 7),
                            (short) (pla.position + 7))) {
                        gameEnd();
                        break;
                    };
                    if (foes.collides(pla.positionx,
                            pla.position)) {
                        gameEnd();
                        break;
                    };
                    if (foes.collides((short) (pla.positionx + 7),
                            pla.position)) {
                        gameEnd();
                        break;
                    };
                    if (foes.collides(pla.positionx,
                            (short) (pla.position + 7))) {
                        gameEnd();
                        break;
                    };
                    // Bonuses are picked up at four points around the player; Bonuslist.collides
                    // applies each touched bonus and removes it, so one bonus is used only once.
                    bonuses.collides((short) (pla.positionx + 16),
                            pla.position);
                    bonuses.collides((short) (pla.positionx + 16),
                            (short) (pla.position + 7));
                    bonuses.collides(pla.positionx,
                            (short) (pla.position + 7));
                    bonuses.collides(pla.positionx,
                            pla.position);
                } else { // je-li hra pozastavena:
                    // The pause screen redraws the title image and a prompt; position and all
                    // objects stay as they were.
                    bff.setColor(0);
                    bff.fillRect(0, 0, sirka, vyska);
                    bff.drawImage(title, 0, 0, Graphics.TOP | Graphics.LEFT);
                    bff.setColor(0xff);
                    bff.drawString("GAME PAUSED!", 5, vyska / 2, Graphics.BOTTOM
                            | Graphics.LEFT);
                    bff.setColor(0x008800);
                    bff.drawString("Press anything", 5, vyska / 2 + 12,
                            Graphics.BOTTOM | Graphics.LEFT);
                };
                break;

            // Shows the final score; score is cleared only when a new game starts.
            case 2: // zobrazí konec hry
                bff.setColor(0); // vema vyerpaná pozadí.
                bff.fillRect(0, 0, sirka, vyska);
                bff.setColor(0xff0000);
                bff.drawString("GAME OVER!", 5, vyska / 2, Graphics.BOTTOM
                        | Graphics.LEFT);
                tt = "Reached score: " + score;
                bff.drawString(tt, 5, vyska / 2 + 12, Graphics.BOTTOM
                        | Graphics.LEFT);
                bff.setColor(0x008800);
                bff.drawString("Press 0", 5, vyska / 2 + 24, Graphics.BOTTOM
                        | Graphics.LEFT);
                break;
            case 3:
                bff.setColor(0); // vema vyerpaná pozadí.
                bff.fillRect(0, 0, sirka, vyska);
                bff.setColor(0xff);
                tt = "LEVEL: " + level;
                // The BOSS label here depends only on the level number, not on the level's own
                // boss flag.
                if ((level == 3) || (level == 5) || (level == 7)) {
                    tt += " - BOSS";
                };
                bff.drawString(tt, 5, vyska / 2, Graphics.BOTTOM | Graphics.LEFT);
                bff.drawString("Lives: " + pla.lives, 5, vyska / 2 + 12, Graphics.BOTTOM
                        | Graphics.LEFT);
                bff.setColor(0xff0000);
                bff.drawString("Press 0", 5, vyska / 2 + 24, Graphics.BOTTOM
                        | Graphics.LEFT);
                break;
        }

        // The single copy of the finished frame to the screen.
        bf.drawImage(buff, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Zajišťuje opakovanou střelbu při držení klávesy
     * @param kk kód stisknuté klávesy
     */
    public void keyRepeated(int kk) {
        // Only fire repeats while held; held direction keys need no repeat because the speed they
        // set lasts until keyReleased.
        if ((kk == KEY_NUM5) || (kk == -5))
            keyPressed(kk);
    }

    /**
     * Zajistuje ustání pohybu po puštní klávesy
     * @param k kód stisknuté klávesy
     */
    public void keyReleased(int k) { // servis - vídycky kdy se pustý klávesa,
                                         // to ve hrám udlá nco
        if (state == 1) {
            // Releasing a vertical key zeroes only vertical speed and a horizontal key only
            // horizontal speed, so a diagonal keeps the other axis moving.
            switch (k) {
                case -2: // == GAME_DOWN
                case -1: // == UP
                case KEY_NUM2:
                case KEY_NUM8:
                    pla.movenot();
                    break;

                case -4: // == GAME_RIGHT
                case -3: // == GAME_LEFT
                case KEY_NUM4:
                case KEY_NUM6:
                    pla.movenotx();
                    break;
            }
        }
    }

    /**
     * Zpracuje stisk klávesy
     * @param k kód stisknuté klávesy
     */
    public void keyPressed(int k) {
        switch (state) {
            case 0:
                switch (k) { // v závislosti na stisknuté klávese...
                    case -1: // == GAME_UP
                    case KEY_NUM1:
                    case KEY_NUM2:
                    case KEY_NUM3:
                        volba--;
                        if (volba < 0)
                            volba = 1;
                        break;
                    case -2: // == GAME_DOWN
                    case KEY_NUM7:
                    case KEY_NUM8:
                    case KEY_NUM9:
                        volba++;
                        if (volba > 1)
                            volba = 0;
                        break;
                    case -5: // == GAME_FIRE
                    case KEY_NUM4:
                    case KEY_NUM5:
                    case KEY_NUM6:
                        menuselect();
                        break;
                }
                break;

            case 1:
                // A key pressed while paused only resumes the game and is not acted on.
                if (paused) {
                    paused = false;
                    return;
                };
                switch (k) { // v závislosti na stisknuté klávese...
                    case -1: // == GAME_UP
                    case KEY_NUM2:
                        // Sets a speed that Fighter.move applies every frame until the key is
                        // released.
                        pla.moveup(); // pesun tmto smrem
                        break;
                    case -3: // == GAME_LEFT
                    case KEY_NUM4:
                        pla.movelf(); // pesun tmto smrem
                        break;
                    case -5: // == GAME_FIRE
                    case KEY_NUM5:
                        // The shot starts at the ship's right edge, 4 pixels below its top.
                        shots.addPl((short) (pla.position + 4),
                                (short) (pla.positionx + 16)); // vystel
                                                                                 // stelu
                        break;
                    case -4: // == GAME_RIGHT
                    case KEY_NUM6:
                        pla.movert(); // pesun tmto smrem
                        break;
                    case -2: // == GAME_DOWN
                    case KEY_NUM8:
                        pla.movedn(); // pesun tmto smrem
                        break;
                    // Pausing is only possible from play; paint then shows the pause screen.
                    case KEY_NUM0:
                        pauza();
                        break; // pozastaví hru
                }
                break;
            case 2:
                switch (k) { // v závislosti na stisknuté klávese...
                    // Returns to the menu; the next game is set up by gameStart.
                    case KEY_NUM0:
                        state = 0;
                }
                break;
            case 3:
                switch (k) { // v závislosti na stisknuté klávese...
                    // Order matters: the level is loaded by number before state becomes 1, because
                    // the very next paint reads lev.level for tiles and terrain; the player is
                    // placed at y 64, x 4 with no speed, and the foe, shot and bonus lists are
                    // emptied so nothing from the last attempt remains.
                    case KEY_NUM0:
                        lev.restart();
                        position = 0;
                        pla.setpos((short) 64, (short) 4);
                        pla.speed = 0;
                        pla.speedx = 0;
                        lev.level(level);
                        foes.restart();
                        shots.restart();
                        bonuses.restart();
                        state = 1;
                        paused = false;
                }
                break;
        }
    }

    /**
     * Implementace výbru - v zásadé dv mónosti - nová hra nebo návrat
     */
    public void menuselect() {
        // Option 0 starts a new game; option 1 drops the game objects and then calls the parent's
        // destroyApp and notifyDestroyed, which tells the platform the MIDlet has ended.
        switch (volba) {
            case 0:
                gameStart();
                break;
            case 1:
                // vyerpaná program
                lev = null; // plná vyerpaná dat
                shots = null;
                foes = null;
                pla = null;
                bonuses = null;
                buff = null;
                title = null;
                parent.destroyApp(true);
                parent.notifyDestroyed(); // program ji zakonil
                break;
        }

    }

    /**
     * Zastaví hru
     */
    public void pauza() {
        // Only sets the flag; paint and keyPressed do the rest.
        paused = true;
    }

    /**
     * Nastaví FPS hry
     */
    public void setFPS() {
        // If called once per second, fps then holds the frames drawn in that second.
        fps = frms;
        frms = 0; // vyeruj èítadlo
    }

}
