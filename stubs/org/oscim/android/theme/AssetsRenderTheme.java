/*
 * Opens a theme from the assets at prefix + "/" + file name, raising ThemeException when that
 * fails, and treats it as a Mapsforge theme when that namespace text appears within its first 4096
 * characters.
 */
package org.oscim.android.theme;

import android.content.res.AssetManager;

import org.oscim.theme.IRenderTheme.ThemeException;
import org.oscim.theme.ThemeFile;
import org.oscim.theme.XmlRenderThemeMenuCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for vtm-android's AssetsRenderTheme (vtm-android is served only at versions that don't match vtm
 * core 0.9.2): a render theme read from the app's assets.
 */
public class AssetsRenderTheme implements ThemeFile {

    private final transient AssetManager assetManager;
    private final String relativePathPrefix;
    private final String fileName;
    private XmlRenderThemeMenuCallback menuCallback;

    public AssetsRenderTheme(AssetManager assetManager, String relativePathPrefix, String fileName, XmlRenderThemeMenuCallback menuCallback) {
        this.assetManager = assetManager;
        this.relativePathPrefix = relativePathPrefix;
        this.fileName = fileName;
        this.menuCallback = menuCallback;
    }

    @Override
    public XmlRenderThemeMenuCallback getMenuCallback() {
        return menuCallback;
    }

    @Override
    public String getRelativePathPrefix() {
        return relativePathPrefix;
    }

    @Override
    public InputStream getRenderThemeAsStream() throws ThemeException {
        try {
            return assetManager.open((relativePathPrefix.isEmpty() ? "" : relativePathPrefix + "/") + fileName);
        } catch (IOException e) {
            throw new ThemeException(e.getMessage());
        }
    }

    @Override
    public boolean isMapsforgeTheme() {
        try (Scanner scanner = new Scanner(getRenderThemeAsStream(), "UTF-8")) {
            return scanner.findWithinHorizon("http://mapsforge.org/renderTheme", 4096) != null;
        } catch (ThemeException e) {
            return false;
        }
    }

    @Override
    public void setMenuCallback(XmlRenderThemeMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }
}
