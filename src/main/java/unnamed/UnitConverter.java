/*
 * Rounds whole centimetres to inches and kilograms to pounds; 170 cm gives 67.
 */
package unnamed;

public class UnitConverter {

    public static int cmToInch(int cm) {
        return Math.round(cm / 2.54f);
    }

    public static int kgToPound(int kg) {
        return Math.round(kg * 2.2046f);
    }
}
