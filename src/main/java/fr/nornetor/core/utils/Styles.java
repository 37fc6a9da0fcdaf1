package fr.nornetor.core.utils;

import android.content.res.TypedArray;

public class Styles {

    /**
     * Returns the string at the given index, or null if the attribute has no value.
     */
    public static String getString(TypedArray typedArray, int index){
        // Callers must handle null for an unset attribute. typedArray itself must not be null.
        if (typedArray.hasValue(index)) {
            return typedArray.getString(index);
        }
        return null;
    }

}
