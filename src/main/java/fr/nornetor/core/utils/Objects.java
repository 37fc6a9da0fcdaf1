package fr.nornetor.core.utils;

/**
 * Object helpers
 */
public class Objects {

    /**
     * @return the simple name of the object's class, or "null"
     */
    public static String name(Object object) {
        // Anonymous classes give an empty name.
        return object == null ? "null" : object.getClass().getSimpleName();
    }
}
