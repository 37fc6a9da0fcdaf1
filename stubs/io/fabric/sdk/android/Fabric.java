package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Fabric (not served; a crash-report service that can't be reached here): with() records the
 * kits the app starts and nothing is sent.
 */
public class Fabric {

    private static final List<Kit> kits = new ArrayList<>();

    /**
     * Returns nothing, unlike Fabric's with(), which returns the Fabric instance.
     */
    public static synchronized void with(Context context, Kit... started) {
        for (Kit kit : started) {
            kits.add(kit);
        }
    }
}
