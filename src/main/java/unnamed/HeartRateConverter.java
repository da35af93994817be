/*
 * Reads the heart-rate byte as unsigned, so (byte) -56 gives 200.
 */
package unnamed;

public class HeartRateConverter {

    /**
     * The watch sends the rate as one unsigned byte.
     */
    public static int convert(byte value) {
        return value & 0xFF;
    }
}
