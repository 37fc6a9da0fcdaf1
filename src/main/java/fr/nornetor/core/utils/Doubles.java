package fr.nornetor.core.utils;

/**
 * Number rounding
 */
public class Doubles {

    /**
     * @return the value rounded to the given number of decimals
     */
    public static double precise(double value, int decimals) {
        double factor = Math.pow(10, decimals);
        // precise(3.14159, 2) gives 314 / 100 = 3.14; halves round up.
        return Math.round(value * factor) / factor;
    }
}
