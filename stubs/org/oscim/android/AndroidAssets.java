package org.oscim.android;

import android.content.Context;
import android.content.res.AssetManager;

import org.oscim.backend.AssetAdapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for vtm-android's AndroidAssets (vtm-android is served only at versions that don't match vtm core
 * 0.9.2): vtm reads its assets from the app's assets. MapView installs it.
 */
public class AndroidAssets extends AssetAdapter {

    private final AssetManager assetManager;

    private AndroidAssets(Context context) {
        assetManager = context.getAssets();
    }

    public static void init(Context context) {
        AssetAdapter.init(new AndroidAssets(context));
    }

    @Override
    protected InputStream openFileAsStream(String file) {
        try {
            return assetManager.open(file);
        } catch (IOException e) {
            return null;
        }
    }
}
