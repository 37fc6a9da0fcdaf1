package org.oscim.layers.vector.geometries;

import org.oscim.renderer.bucket.TextureItem;
import org.oscim.theme.styles.LineStyle;

/**
 * Stand-in for vtm-jts's Style (vtm-jts 0.17 was built against vtm core 0.17 and doesn't run on 0.9.2):
 * the line style of a path, built by vtm core 0.9.2's LineStyle builder.
 */
public class Style {

    /** The core line style this style stands for (read by PathLayer). */
    public final LineStyle line;

    private Style(LineStyle line) {
        this.line = line;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        @SuppressWarnings("rawtypes")
        private final LineStyle.LineBuilder b = new LineStyle.LineBuilder().cap(org.oscim.backend.canvas.Paint.Cap.BUTT);

        public Builder strokeWidth(float width) { b.strokeWidth(width); return this; }
        public Builder strokeColor(int color) { b.color(color); return this; }
        public Builder stippleColor(int color) { b.stippleColor(color); return this; }
        public Builder stipple(int stipple) { b.stipple(stipple); return this; }
        public Builder stippleWidth(float width) { b.stippleWidth(width); return this; }
        public Builder texture(TextureItem texture) { b.texture(texture); return this; }
        public Builder fixed(boolean fixed) { b.fixed(fixed); return this; }
        public Builder randomOffset(boolean randomOffset) { b.randomOffset(randomOffset); return this; }

        public Style build() {
            return new Style(b.build());
        }
    }
}
