/*
 * Reads a whole asset file into memory and decodes it as UTF-8 text.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Text files shipped in the assets
 */
public class Assets {

    public static String getAsString(Context context, String path) throws IOException {
        // Try-with-resources closes the asset stream even when reading fails; a missing path
        // surfaces as an IOException.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1, writing only the bytes each read
            // filled.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            return out.toString("UTF-8");
        }
    }
}
