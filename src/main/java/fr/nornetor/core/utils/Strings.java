package fr.nornetor.core.utils;

public class Strings {

    /**
     * Returns true if the string is null or empty.
     */
    public static boolean isNullOrEmpty(String pString) {
        // A whitespace-only string counts as non-empty.
        if (pString == null || pString.isEmpty()) return true;
        return false;
    }

}
