/*
 * Writes Android log lines tagged with the simple class name of the object passed as caller. A
 * static switch silences every level except error, and method() finds the name of the calling
 * method by walking the current thread's stack trace.
 */
package fr.nornetor.core.utils;

import android.util.Log;

/**
 * Logs tagged with the simple name of the calling object's class
 */
public class Logs {

    /**
     * Shared by all callers; while false, verbose, debug, info, warn and method write nothing, but
     * error still logs.
     */
    private static boolean enabled = true;
    private static boolean printOnReleaseBuild = false;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void enablePrintOnReleaseBuild() {
        printOnReleaseBuild = true;
    }

    private static String tag(Object caller) {
        if (caller == null) return "Nornetor";
        // A Class argument is used as it is, so static code can pass its own class instead of an
        // instance.
        Class<?> c = caller instanceof Class ? (Class<?>) caller : caller.getClass();
        String name = c.getSimpleName();
        // Anonymous classes have an empty simple name, so their full binary name (ending in $1 and
        // so on) is used instead. A null caller gets the fixed default tag.
        return name.isEmpty() ? c.getName() : name;
    }

    /**
     * Logs the name of the method that calls it
     */
    public static void method(Object caller) {
        method(caller, null);
    }

    public static void method(Object caller, String message) {
        if (!enabled) return;
        // The frames before the first Logs frame belong to the stack walk itself and are passed
        // over.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String method = "?";
        for (int i = 0; i < stack.length; i++) {
            if (stack[i].getClassName().equals(Logs.class.getName())) {
                int next = i + 1;
                while (next < stack.length && stack[next].getClassName().equals(Logs.class.getName())) next++;
                if (next < stack.length) method = stack[next].getMethodName();
                break;
            }
        }
        // Example: method(this, "done") inside onCreate of a MapFragment logs "onCreate() done"
        // under the tag MapFragment.
        Log.d(tag(caller), method + "()" + (message == null ? "" : " " + message));
    }

    public static void verbose(Object caller, String message) {
        if (enabled) Log.v(tag(caller), String.valueOf(message));
    }

    public static void debug(Object caller, Object message) {
        if (enabled) Log.d(tag(caller), String.valueOf(message));
    }

    public static void info(Object caller, String message) {
        if (enabled) Log.i(tag(caller), String.valueOf(message));
    }

    public static void warn(Object caller, String message) {
        if (enabled) Log.w(tag(caller), String.valueOf(message));
    }

    public static void error(Object caller, String message) {
        Log.e(tag(caller), String.valueOf(message));
    }
}
