/*
 * Converts a bar reading to a percent at 25 per bar, so 3 bars give 75 and anything above 4 gives
 * 100.
 */
package unnamed;

public class BatteryUtils {

    /**
     * A watch without percent support reports its battery in bars, 0 to 4.
     */
    public static int toPowerLevel(int bars) {
        return Math.min(100, bars * 25);
    }
}
