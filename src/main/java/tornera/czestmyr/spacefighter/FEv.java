package tornera.czestmyr.spacefighter;

/**
 * Implementuje událost, která nastane pi postupu levelem
 */
public class FEv {

    public byte type;
    public short position;

    /**
     * Konstruktor
     * @param t typ události
     * @param p pozice, na které se událost nachází
     */
    public FEv(int t, int p) {
        // Values are narrowed, so a type outside -128..127 or a position outside the short range
        // wraps around. Engine treats type 9 and below as foes and 10 and above as bonuses.
        type = (byte) t;
        position = (short) p;
    }
}
