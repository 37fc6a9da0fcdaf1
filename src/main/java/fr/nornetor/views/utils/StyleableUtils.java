/*
 * Reads a string attribute from a TypedArray, returning null when the attribute is unset.
 */
package fr.nornetor.views.utils;

import android.content.res.TypedArray;

public class StyleableUtils {
    public static String getString(TypedArray arr, int res) {
        return (arr.hasValue(res)) ? arr.getString(res) : null;
    }
}
