package fr.nornetor.core.utils;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers for searches and for value/unit displays
 */
public class StringsUtils {

    /**
     * @return the text in lower case, without accents, as the sanitized search columns hold it
     */
    public static String normalize(String text) {
        if (text == null) return null;
        // NFD splits "é" into "e" plus an accent mark, which \p{M} removes; the root locale keeps
        // lower-casing the same on every device.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /**
     * "1.2 km" gives {"1.2", "km"}
     */
    public static String[] splitDistanceValueAndLastUnit(String distance) {
        return splitValueAndUnit(distance);
    }

    /**
     * "12 min" gives {"12", "min"}; "1 h 05" gives {"1 h 05", ""}
     */
    public static String[] splitDurationValueAndUnit(String duration) {
        return splitValueAndUnit(duration);
    }

    private static String[] splitValueAndUnit(String text) {
        int space = text.lastIndexOf(' ');
        // The last word must be letters only: "1 h 05" ends with "05", so the whole text is the
        // value. A null text throws.
        if (space < 0 || !text.substring(space + 1).matches("\\p{L}+")) {
            return new String[]{text, ""};
        }
        return new String[]{text.substring(0, space), text.substring(space + 1)};
    }
}
