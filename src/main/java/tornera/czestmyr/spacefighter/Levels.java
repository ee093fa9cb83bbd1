/*
 * Turns a level number into the tile map, background colour, boss flag and event list that the
 * game plays, and loads the 21 tile images once. level(n) decodes one of the string maps into the
 * byte grid and points events at that level's fixed table. It does not move the event cursor, so
 * restart() rewinds it. Then, each frame, a caller passes the scroll position to isEvent and,
 * while that returns true, takes getEvent for the next foe or bonus. The maps, colors and
 * eventdata tables are parallel arrays indexed by n - 1, with seven entries each, one per level.
 */
package tornera.czestmyr.spacefighter;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Levely hry - mapy, barvy pozadí a události
 */
public class Levels {

    /**
     * Seven, the number of entries in maps, colors and eventdata.
     */
    public byte levelnum = 7;
    /**
     * Set by level() for levels 3, 5 and 7, the levels whose maps are 16 columns wide instead of
     * 80.
     */
    public boolean boss;
    /**
     * Background colour as 0xRRGGBB, copied from colors by level(); level 1 gives 0x000022.
     */
    public int levcolor;
    /**
     * The map of the loaded level, level[row][column]: 8 rows of 16 px. 0 is empty, 1..21 draw
     * sprite1..sprite21.
     */
    public byte[][] level;
    /**
     * Loaded in order from /sprite1.png to /sprite21.png by the constructor; if one load throws
     * IOException, the loading stops there, so that field and every later one stay null.
     */
    public Image sprite1, sprite2, sprite3, sprite4, sprite5, sprite6, sprite7, sprite8, sprite9,
            sprite10, sprite11, sprite12, sprite13, sprite14, sprite15, sprite16, sprite17, sprite18,
            sprite19, sprite20, sprite21;
    private Engine parent;

    /**
     * One string per map row, one character per tile: '.' is empty, '1'..'9' and 'a'..'l' are
     * tiles 1..21. Boss levels hold their scroll near position 75, so they show only 13 columns.
     */
    private String[][] maps = {
            { // 1
                "............222222........2222222222......22222222..........22222222............",
                "................................................................................",
                "................................................................................",
                "................................................................................",
                "................................................................................",
                "..............................3333........................333333................",
                "..........333333......333333331111333333..........33333333111111333333..........",
                "33333333331111113333331111111111111111113333333333111111111111111111113333333333"
            },
            { // 2
                "55555555554444445555555544444444444444555555444444444455555555444444445555555555",
                "..........555555........44444455555555......5555555555........55555555..........",
                "........................555555....................................7.............",
                "..............................................7.................................",
                "....................7...........................................................",
                "....................7.................6666666666................................",
                "..................666666......666666664444444444666666........66666666..........",
                "66666666666666666644444466666644444444444444444444444466666666444444446666666666"
            },
            { // 3
                "................",
                "................",
                "................",
                "................",
                "................",
                "................",
                "................",
                "kkkkkkkkkkkkkkkk"
            },
            { // 4
                "99999999999999999999999999999999999999999999999999999999999999999999999999999999",
                "..............a.......................a...........a...........a.................",
                "..............b.......................b.......................b.................",
                "......................................a.........................................",
                "..........................b.............................................b.......",
                "..........................a.......................a.....................a.......",
                "..............b...........b.......................b...........b.........b.......",
                "cccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccc"
            },
            { // 5
                "llllllllllllllll",
                "................",
                "................",
                "................",
                "................",
                "................",
                "................",
                "................"
            },
            { // 6
                "eeeeeeeeeeddddddddddddddddddeeeeeeddddddddddddddddddddeeeeeeddddddddddddeeeeeeee",
                "..........eeeeeeddddddeeeeee......eeeeeeddddddddeeeeee......eeeeeedddddd........",
                "................eeeeee........h.........eeeeeeee..................eeeeee........",
                "................................................................................",
                "..................................................................j.............",
                "............................gggggg................i.........gggggg..............",
                "......................ggggggffffffgggggg..............ggggggffffffgggggg........",
                "ggggggggggggggggggggggffffffffffffffffffggggggggggggggffffffffffffffffffgggggggg"
            },
            { // 7
                "kkkkkkkkkkkkkkkk",
                "................",
                "................",
                "................",
                "................",
                "................",
                "................",
                "llllllllllllllll"
            }
    };

    /**
     * Background colour per level as 0xRRGGBB, indexed by level number minus one.
     */
    private int[] colors = { 0x000022, 0x001100, 0x110000, 0x000033, 0x220011, 0x002222, 0x220000 };

    /**
     * Events of each level, three numbers each: the scroll position it comes at, its type (foes
     * 0..9, bonuses 10..13) and the height at which it enters at the right edge.
     */
    private short[][] eventdata = {
            { 40, 0, 48, 90, 0, 80, 140, 2, 30, 180, 1, 60, 230, 0, 40, 270, 5, 70, 320, 3, 50,
                    370, 0, 24, 400, 0, 88, 450, 10, 60, 500, 6, 40, 540, 2, 70, 590, 1, 30,
                    640, 5, 50, 690, 3, 60, 740, 0, 40, 780, 8, 48, 840, 6, 70, 890, 2, 40,
                    940, 0, 60, 990, 1, 50, 1040, 5, 30, 1090, 0, 70 },
            { 30, 1, 40, 70, 0, 70, 110, 5, 50, 150, 2, 60, 190, 3, 50, 240, 6, 80, 280, 0, 40,
                    330, 8, 50, 380, 11, 30, 420, 2, 40, 460, 5, 70, 500, 1, 50, 550, 0, 30,
                    590, 6, 60, 640, 3, 50, 680, 0, 50, 730, 2, 80, 770, 5, 40, 820, 1, 60,
                    860, 6, 50, 910, 0, 40, 950, 8, 60, 1000, 2, 50, 1050, 3, 70, 1100, 0, 60 },
            { 20, 2, 40, 35, 2, 80, 55, 4, 48 },
            { 30, 0, 64, 70, 2, 40, 110, 6, 70, 150, 1, 60, 200, 3, 60, 250, 5, 30, 300, 12, 40,
                    340, 0, 80, 380, 8, 50, 430, 2, 70, 470, 6, 60, 520, 1, 40, 570, 5, 80,
                    610, 0, 50, 650, 3, 60, 700, 10, 70, 740, 2, 30, 790, 6, 50, 830, 8, 60,
                    880, 0, 70, 930, 5, 40, 980, 1, 60, 1030, 2, 50, 1080, 3, 60, 1120, 6, 70 },
            { 15, 6, 40, 30, 10, 64, 45, 6, 80, 60, 7, 56 },
            { 30, 5, 60, 70, 6, 50, 110, 0, 60, 150, 2, 50, 190, 1, 60, 230, 3, 60, 270, 8, 50,
                    320, 13, 60, 360, 6, 60, 400, 5, 50, 440, 0, 60, 480, 2, 60, 520, 3, 60,
                    560, 1, 50, 610, 6, 50, 650, 11, 50, 690, 5, 60, 730, 0, 50, 780, 8, 60,
                    830, 2, 50, 870, 6, 60, 920, 3, 60, 960, 0, 50, 1010, 5, 60, 1060, 1, 50,
                    1100, 6, 60 },
            { 15, 2, 30, 30, 2, 90, 45, 5, 60, 60, 9, 48 }
    };
    /**
     * The eventdata row of the loaded level, read in place. Positions rise along each row, which
     * lets isEvent look only at the triple at next.
     */
    private short[] events;
    /**
     * Index of the next event's first number in events.
     */
    private short next = 0;

    /**
     * Konstruktor
     * @param p hlavní jádro hry
     */
    public Levels(Engine p) {
        parent = p;
        try {
            // Each createImage reads a PNG resource from the root of the application's class path;
            // the tiles serve every level and are loaded only here, not on each level().
            sprite1 = Image.createImage("/sprite1.png");
            sprite2 = Image.createImage("/sprite2.png");
            sprite3 = Image.createImage("/sprite3.png");
            sprite4 = Image.createImage("/sprite4.png");
            sprite5 = Image.createImage("/sprite5.png");
            sprite6 = Image.createImage("/sprite6.png");
            sprite7 = Image.createImage("/sprite7.png");
            sprite8 = Image.createImage("/sprite8.png");
            sprite9 = Image.createImage("/sprite9.png");
            sprite10 = Image.createImage("/sprite10.png");
            sprite11 = Image.createImage("/sprite11.png");
            sprite12 = Image.createImage("/sprite12.png");
            sprite13 = Image.createImage("/sprite13.png");
            sprite14 = Image.createImage("/sprite14.png");
            sprite15 = Image.createImage("/sprite15.png");
            sprite16 = Image.createImage("/sprite16.png");
            sprite17 = Image.createImage("/sprite17.png");
            sprite18 = Image.createImage("/sprite18.png");
            sprite19 = Image.createImage("/sprite19.png");
            sprite20 = Image.createImage("/sprite20.png");
            sprite21 = Image.createImage("/sprite21.png");
        } catch (IOException e) {
        }
    }

    /**
     * Načte level
     * @param n číslo levelu, od 1
     */
    public void level(byte n) {
        // n runs from 1 to 7; 0 or 8 would throw ArrayIndexOutOfBoundsException here and on the
        // other table lookups.
        String[] map = maps[n - 1];
        // A new grid on every call, so each '.' leaves the 0 a new byte array holds and no tile
        // carries over from the last level. The width is taken from row 0, 80 for normal levels
        // and 16 for boss levels, so no row may be longer than row 0 or the store below goes out
        // of bounds.
        level = new byte[8][map[0].length()];
        for (byte w = 0; w != 8; w++) {
            for (short q = 0; q != map[w].length(); q++) {
                if (map[w].charAt(q) != '.') {
                    // Radix 22 reads '0'..'9' as 0..9 and 'a'..'l' as 10..21, so '7' gives tile 7,
                    // 'a' tile 10 and 'k' tile 20, the floor of level 3; any other character than
                    // '.' would give -1.
                    level[w][q] = (byte) Character.digit(map[w].charAt(q), 22);
                }
            }
        }
        levcolor = colors[n - 1];
        boss = (n == 3) || (n == 5) || (n == 7);
        // next is not reset here, so restart() has to come before the first isEvent; otherwise the
        // cursor starts where the previous level left it, possibly past this table's end, and no
        // event comes.
        events = eventdata[n - 1];
    }

    /**
     * Vrátí události levelu na začátek
     */
    public void restart() {
        // Also needed when the same level is played again after a lost life, so that its foes and
        // bonuses come back from the first.
        next = 0;
    }

    /**
     * An event whose position has been reached stays due until getEvent takes it.
     */
    public boolean isEvent(int position) {
        // With level 1 and next at 0, events[0] is 40, so this is true at position 40 and false at
        // 39. Once next reaches events.length, the first test stops any read past the end.
        return (next < events.length) && (events[next] <= position);
    }

    /**
     * Reads the type and height at next + 1 and next + 2, so it may only follow an isEvent that
     * returned true; two events due at the same position need two calls.
     */
    public FEv getEvent() {
        FEv e = new FEv(events[next + 1], events[next + 2]);
        // Steps over the whole triple: on level 1 the first call takes {40, 0, 48}, a type 0 foe
        // at height 48, and leaves next at 3.
        next += 3;
        return e;
    }
}
