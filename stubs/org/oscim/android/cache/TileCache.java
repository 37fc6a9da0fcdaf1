package org.oscim.android.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.oscim.core.Tile;
import org.oscim.tiling.ITileCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for vtm-android's TileCache (vtm-android is served only at versions that don't match vtm core
 * 0.9.2): downloaded tiles kept in an SQLite database (in cacheDirectory, or the app's databases when null),
 * the oldest dropped beyond the cache size.
 */
public class TileCache implements ITileCache {

    private final SQLiteDatabase db;
    private long cacheSize = Long.MAX_VALUE;

    public TileCache(Context context, String cacheDirectory, String dbName) {
        File file = cacheDirectory == null ? context.getDatabasePath(dbName) : new File(cacheDirectory, dbName);
        file.getParentFile().mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tiles (x INTEGER, y INTEGER, z INTEGER, time INTEGER, data BLOB, PRIMARY KEY (x, y, z))");
    }

    public void dispose() {
        db.close();
    }

    @Override
    public void setCacheSize(long size) {
        cacheSize = size;
    }

    @Override
    public TileReader getTile(final Tile tile) {
        try (Cursor c = db.rawQuery("SELECT data FROM tiles WHERE x=? AND y=? AND z=?",
                new String[]{String.valueOf(tile.tileX), String.valueOf(tile.tileY), String.valueOf(tile.zoomLevel)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            final byte[] data = c.getBlob(0);
            return new TileReader() {
                @Override public Tile getTile() { return tile; }
                @Override public InputStream getInputStream() { return new ByteArrayInputStream(data); }
            };
        }
    }

    @Override
    public TileWriter writeTile(final Tile tile) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        return new TileWriter() {
            @Override public Tile getTile() { return tile; }
            @Override public OutputStream getOutputStream() { return out; }
            @Override public void complete(boolean success) {
                if (!success || !db.isOpen()) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("x", tile.tileX);
                values.put("y", tile.tileY);
                values.put("z", tile.zoomLevel);
                values.put("time", System.currentTimeMillis());
                values.put("data", out.toByteArray());
                db.insertWithOnConflict("tiles", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                db.execSQL("DELETE FROM tiles WHERE rowid IN (SELECT t.rowid FROM tiles t WHERE"
                        + " (SELECT SUM(LENGTH(u.data)) FROM tiles u WHERE u.time >= t.time) > ?)", new Object[]{cacheSize});
            }
        };
    }
}
