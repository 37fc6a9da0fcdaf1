package org.oscim.layers.vector;

import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

/**
 * Stand-in for vtm-jts's PathLayer (vtm-jts 0.17 was built against vtm core 0.17 and doesn't run on 0.9.2):
 * vtm core 0.9.2's own PathLayer (points, clearPath, addPoint) styled with a {@link Style}.
 */
public class PathLayer extends org.oscim.layers.PathLayer {

    public PathLayer(Map map, Style style) {
        super(map, style.line);
    }

    public PathLayer(Map map, int lineColor, float lineWidth) {
        super(map, lineColor, lineWidth);
    }

    public PathLayer(Map map, int lineColor) {
        super(map, lineColor);
    }

    public void setStyle(Style style) {
        setStyle(style.line);
    }
}
