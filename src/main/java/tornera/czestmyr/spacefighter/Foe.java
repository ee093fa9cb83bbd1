package tornera.czestmyr.spacefighter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Reprezentuje jednoho protivníka
 */
public class Foe {
    public Image sprite;
    private short x, y;
    private byte type;
    private byte sizex, sizey;
    public boolean del;
    /**
     * shoot is a per-type tick counter that drives firing and spawning. Every type resets it by
     * 64, which keeps it within byte range.
     */
    private byte shoot;
    private Shotlist shots;
    private boolean movesup = true; // šupá protivnka nahoru? (typ 3,4,7,9)
    private boolean movesleft = true; // pohybuje se doleva? (typ 9)
    private Foelist parent;
    public byte lives; // boss - životy
    public byte mlives;

    /**
     * Konstruktor inicializuje protivníka
     * @param p seznam tinairá protvník
     * @param i obrázek protivníka
     * @param sy y-ová souøadnice protivníka
     * @param nx x-ová souøadnice protivníka
     * @param t typ protivníka
     * @param s seznam tinairá stelu
     */
    public Foe(Foelist p, Image i, short sy, short nx, byte t, Shotlist s) {
        sprite = i;
        y = sy;
        type = t;
        x = nx;
        del = false;
        shoot = 0;
        shots = s;
        parent = p;
        lives = 1; // základní životy
        // A type with no case keeps sizex and sizey at 0, so collides never returns true for it.
        switch (type) { // vyhodnotkní velikost protivníka. Musí být ze seznamu,
                            // jinak bude hra hrát, alefoe pokud nebude existovat,
                            // nedojde ke správné kolizi se stelou
        case 0:
            sizex = 16;
            sizey = 8;
            break;
        case 1:
            sizex = 16;
            sizey = 16;
            break;
        case 2:
            sizex = 8;
            sizey = 4;
            break;
        case 3:
            sizex = 8;
            sizey = 16;
            break;
        case 4:
            sizex = 32;
            sizey = 32;
            lives = 20;
            break;
        case 5:
            sizex = 8;
            sizey = 4;
            break;
        case 6:
            sizex = 8;
            sizey = 4;
            break;
        case 7:
            sizex = 32;
            sizey = 16;
            lives = 30;
            break;
        case 8:
            sizex = 16;
            sizey = 8;
            lives = 5;
            break;
        case 9:
            sizex = 16;
            sizey = 32;
            lives = 40;
            break;
        }
        // mlives keeps the starting lives so that draw can scale the health bar.
        mlives = lives;
    }

    /**
     * Vykreslí protivníka, pokud je boss, tak ještě ukazatel životů
     * @param bf kontext grafického kontextu
     */
    public void draw(Graphics bf) {
        bf.drawImage(sprite, x, y, Graphics.TOP | Graphics.LEFT);
        if ((type == 4) || (type == 7) || (type == 8) || (type == 9)) {
            // The bar fades from green to red and shrinks with lives left. For example, a 32-wide
            // type 4 with 10 of its 20 lives gets red 128, green 127 and a length of 16.
            bf.setColor(255 - (lives * 255) / mlives, (lives * 255) / mlives, 0);
            bf.drawLine(x, y + sizey, x + (sizex * lives / mlives), y + sizey);
        }
    }

    /**
     * Šupe protivníkem
     */
    public void move() {
        switch (type) { // zde definuje, jak se bude každý z jednotlivých
                            // protivníku chovat:
        case 0: // Shooter
            // Adding 2 per tick reaches 64 after 32 ticks. The foe fires every 32 ticks, after
            // moving 64 pixels left.
            shoot += 2;
            x -= 2;
            if (shoot >= 64) { // vždy délá alespoň 32 pohyb dokud nevystílí
                               // stelu
                shoot = 0;
                shots.addFoe(x, (short) (y + (sizey / 2)));
            };
            break;
        case 1: // Missle
            x--;
            break; // pouze se pohybuje
        case 2: // Star
            x -= 3;
            break; // hrozivý, ale nebezpeèný - pouze znièí hráe
        case 3: // Zigzag
            x--;
            // Adding 4 per tick reaches 64 after 16 ticks. Vertically it bounces between y 0 and
            // 112, 4 pixels per tick.
            shoot += 4;
            if (movesup) {
                y -= 4;
            } else {
                y += 4;
            }
            ; // mìní smìr pohybu
            if (y <= 0) {
                movesup = false;
            }
            ;
            if (y >= 112) {
                movesup = true;
            }
            ;
            if (shoot >= 64) {
                shoot = 0;
                shots.addFoe(x, (short) (y + (sizey / 2)));
            };
            break;
        case 4: // Level1Boss
            // The boss stops once x falls to 94 or below.
            if (x > 94)
                x -= 2; // zastaví se ve správné poloze
            shoot += 2;
            if (movesup) {
                y -= 4;
            } else {
                y += 4;
            }
            ; // mìní smìr pohybu
            if (y <= 0) {
                movesup = false;
            }
            ;
            if (y >= 112) {
                movesup = true;
            }
            ;
            // The counter steps by 2 from 0, so it hits 16, 32 and 48 exactly. One 32-tick cycle
            // spawns a star, fires, spawns a star, then fires and resets.
            if (shoot == 16)
                parent.add((byte) 2, (short) (y + 2), x);
            if (shoot == 32)
                shots.addFoe(x, (short) (y + 21));
            if (shoot == 48)
                parent.add((byte) 2, (short) (y + 29), x);
            if (shoot >= 64) { // vždy délá alespoò 32 pohyb dokud nevystílí
                               // stelu
                shoot = 0;
                shots.addFoe(x, (short) (y + 10));
            };
            break;
        case 5: // Homing
            // The foe steps one pixel per tick toward the player's y + 2, while moving 2 left.
            if (parent.parent.pla.position + 2 > y)
                y++;
            if (parent.parent.pla.position + 2 < y)
                y--;
            x -= 2;
            break; // pouze se pohybuje
        case 6: // Fast
            x -= 5;
            break; // hrozivý, ale nebezpeèný - pouze znièí hráe
        case 7: // Level2Boss
            if (x > 94)
                x -= 2; // zastaví se ve správné poloze
            shoot++;
            if (movesup) {
                y -= 2;
            } else {
                y += 2;
            }
            ; // mìní smìr pohybu
            if (y <= 0) {
                movesup = false;
            }
            ;
            if (y >= 112) {
                movesup = true;
            }
            ;
            // One 64-tick cycle spawns a type-6 foe at ticks 8, 16, 24 and 32. It then fires two
            // shots at ticks 40, 44, ... 64 before resetting.
            if ((shoot < 40) && (shoot % 8 == 0))
                parent.add((byte) 6, (short) (y - 9), x);
            if ((shoot >= 40) && (shoot % 4 == 0)) {
                shots.addFoe(x, y);
                shots.addFoe(x, (short) (y + 15));
            };
            if (shoot >= 64) {
                shoot = 0;
            };
            break;
        case 8: // Freighter
            if (x > 94)
                x -= 2; // zastaví se ve správné poloze
            // Adding 3 per tick reaches 60 after 20 ticks. Each time, a homing foe is spawned.
            shoot += 3;
            if (shoot >= 60) {
                shoot = 0;
                parent.add((byte) 5, (short) (y + 2), x);
            };
            break;
        case 9: // MiddleBoss
            // This type bounces horizontally between x 50 and 110, so it never leaves the screen
            // or gets deleted.
            if (movesleft) {
                x--;
            } else {
                x++;
            }
            ; // mìní smìr pohybu
            if (x < 50) {
                movesleft = false;
            }
            ;
            if (x > 110) {
                movesleft = true;
            }
            ;
            if (movesup) {
                y -= 2;
            } else {
                y += 2;
            }
            ; // mìní smìr pohybu
            if (y <= 0) {
                movesup = false;
            }
            ;
            if (y >= 112) {
                movesup = true;
            }
            ;
            // In one 64-tick cycle, two stars appear at 16 and two fast foes at 32. Paired shots
            // follow at 50, 54, 58 and 62, and two homing foes at 64.
            shoot++;
            if (shoot == 16) {
                parent.add((byte) 2, (short) (y + 3), x);
                parent.add((byte) 2, (short) (y + 25), x);
            };
            if (shoot == 32) {
                parent.add((byte) 6, (short) (y + 8), x);
                parent.add((byte) 6, (short) (y + 20), x);
            };
            if ((shoot >= 50) && (shoot % 4 == 2)) {
                shots.addFoe(x, (short) (y + 13));
                shots.addFoe(x, (short) (y + 18));
            };
            if (shoot >= 64) {
                shoot = 0;
                parent.add((byte) 5, (short) (y + 29), x);
                parent.add((byte) 5, (short) (y - 1), x);
            };
            break;

        }

        // The foe is flagged for deletion only once it is past -16, whatever its width.
        if (x < -16) {
            del = true;
        };
    }

    /**
     * Urí, zda je daný bod v prostoru tohoto protivníka
     * @param sx x-ová souøadnice zadávaného bodu
     * @param sy y-ová souøadnice zadávaného bodu
     * @return true pokud se zadaný bod nachází na protivníkovi, jinak false
     */
    public boolean collides(short sx, short sy) {
        // Every hit reported here costs the foe a life. Calling this just to test a point also
        // counts as a hit.
        if ((sx >= x) && (sx < x + sizex) && (sy >= y) && (sy < y + sizey)) {
            lives--;
            return true;
        } else {
            return false;
        }
    };
}
