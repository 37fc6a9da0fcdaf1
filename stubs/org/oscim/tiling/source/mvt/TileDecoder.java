/*
 * Decodes a Mapbox Vector Tile. decode reads the whole stream into buf, and each helper then
 * advances the shared cursor pos over protobuf fields, skipping unknown ones by wire type. Each
 * layer is read to its end first, keeping only each feature's byte range, because the key and
 * value tables its tags index into may come later; features are then replayed from those ranges
 * and pos is restored. Coordinates are delta- and zigzag-decoded and scaled by Tile.SIZE / extent,
 * so with the default extent of 4096 a point at 2048 lands at half of Tile.SIZE. Features that are
 * not points, lines or polygons are dropped.
 */
package org.oscim.tiling.source.mvt;

import org.oscim.core.MapElement;
import org.oscim.core.Tag;
import org.oscim.core.Tile;
import org.oscim.tiling.ITileDataSink;
import org.oscim.tiling.source.ITileDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for vtm's Mapbox Vector Tile decoder (vtm-extras / vtm-mvt, not served): reads an MVT protobuf
 * tile and hands each feature to the sink as a MapElement in tile coordinates, tagged with its properties,
 * its layer name as "layer", and "name" taken from "name:locale" when the tile has it.
 */
public class TileDecoder implements ITileDecoder {

    private final String locale;
    private byte[] buf;
    private int pos;

    public TileDecoder(String locale) {
        this.locale = locale;
    }

    @Override
    public boolean decode(Tile tile, ITileDataSink sink, InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = is.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
        }
        buf = out.toByteArray();
        pos = 0;
        while (pos < buf.length) {
            int key = (int) varint();
            if (key >>> 3 == 3 && (key & 7) == 2) {
                int len = (int) varint();
                decodeLayer(sink, pos + len);
            } else {
                skip(key & 7);
            }
        }
        return true;
    }

    private void decodeLayer(ITileDataSink sink, int end) throws IOException {
        String name = "";
        int extent = 4096;
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        List<int[]> features = new ArrayList<>(); // start, end of each feature message
        while (pos < end) {
            int key = (int) varint();
            switch (key >>> 3) {
                case 1: name = string(); break;
                case 2: { int len = (int) varint(); features.add(new int[]{pos, pos + len}); pos += len; break; }
                case 3: keys.add(string()); break;
                case 4: { int len = (int) varint(); values.add(value(pos + len)); break; }
                case 5: extent = (int) varint(); break;
                default: skip(key & 7);
            }
        }
        int after = pos;
        float scale = (float) Tile.SIZE / extent;
        for (int[] f : features) {
            pos = f[0];
            MapElement element = decodeFeature(f[1], scale, keys, values);
            if (element != null) {
                element.tags.add(new Tag("layer", name));
                sink.process(element);
            }
        }
        pos = after;
    }

    private MapElement decodeFeature(int end, float scale, List<String> keys, List<String> values) throws IOException {
        int type = 0;
        int[] tags = new int[0], geometry = new int[0];
        while (pos < end) {
            int key = (int) varint();
            switch (key >>> 3) {
                case 2: tags = packed(); break;
                case 3: type = (int) varint(); break;
                case 4: geometry = packed(); break;
                default: skip(key & 7);
            }
        }
        if (type < 1 || type > 3) {
            return null;
        }
        MapElement element = new MapElement();
        java.util.Map<String, String> properties = new java.util.LinkedHashMap<>();
        for (int i = 0; i + 1 < tags.length; i += 2) {
            String v = values.get(tags[i + 1]);
            if (v != null) {
                properties.put(keys.get(tags[i]), v);
            }
        }
        String localName = properties.remove("name:" + locale);
        if (localName != null) {
            properties.put("name", localName);
        }
        for (java.util.Map.Entry<String, String> property : properties.entrySet()) {
            element.tags.add(new Tag(property.getKey(), property.getValue()));
        }
        int x = 0, y = 0;
        for (int i = 0; i < geometry.length; ) {
            int command = geometry[i] & 7, count = geometry[i++] >>> 3;
            if (command == 7) {
                continue;
            }
            for (int c = 0; c < count; c++) {
                x += zigzag(geometry[i++]);
                y += zigzag(geometry[i++]);
                if (command == 1) {
                    if (type == 1) element.startPoints();
                    else if (type == 2) element.startLine();
                    else if (element.getNumPoints() == 0) element.startPolygon();
                    else element.startHole();
                }
                element.addPoint(x * scale, y * scale);
            }
        }
        return element;
    }

    private String value(int end) throws IOException {
        String v = null;
        while (pos < end) {
            int key = (int) varint();
            switch (key >>> 3) {
                case 1: v = string(); break;
                case 2: v = String.valueOf(Float.intBitsToFloat((int) fixed(4))); break;
                case 3: v = String.valueOf(Double.longBitsToDouble(fixed(8))); break;
                case 4: case 5: v = String.valueOf(varint()); break;
                case 6: { long z = varint(); v = String.valueOf((z >>> 1) ^ -(z & 1)); break; }
                case 7: v = String.valueOf(varint() != 0); break;
                default: skip(key & 7);
            }
        }
        return v;
    }

    private static int zigzag(int n) {
        return (n >>> 1) ^ -(n & 1);
    }

    private long varint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= buf.length) {
                throw new IOException("truncated tile");
            }
            byte b = buf[pos++];
            result |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return result;
            }
        }
        throw new IOException("bad varint");
    }

    private long fixed(int bytes) {
        long v = 0;
        for (int i = 0; i < bytes; i++) {
            v |= (long) (buf[pos++] & 0xff) << (8 * i);
        }
        return v;
    }

    private String string() throws IOException {
        int len = (int) varint();
        String s = new String(buf, pos, len, "UTF-8");
        pos += len;
        return s;
    }

    private int[] packed() throws IOException {
        int len = (int) varint();
        int end = pos + len;
        int[] values = new int[end - pos];
        int n = 0;
        while (pos < end) {
            values[n++] = (int) varint();
        }
        int[] result = new int[n];
        System.arraycopy(values, 0, result, 0, n);
        return result;
    }

    private void skip(int wireType) throws IOException {
        switch (wireType) {
            case 0: varint(); break;
            case 1: pos += 8; break;
            case 2: { int len = (int) varint(); pos += len; break; }
            case 5: pos += 4; break;
            default: throw new IOException("bad wire type " + wireType);
        }
    }
}
