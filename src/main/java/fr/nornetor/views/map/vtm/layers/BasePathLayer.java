/*
 * Base for path layers: it passes each constructor straight through to PathLayer and gives
 * subclasses one stroke width that scales with screen density.
 */
package fr.nornetor.views.map.vtm.layers;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

public class BasePathLayer extends PathLayer {
    /**
     * Scales 2 by dpi/160, so at 320 dpi the stroke is 4 pixels and at 160 dpi it is 2.
     */
    protected static final float BASE_WIDTH = 2 * CanvasAdapter.dpi / 160.0f;

    public BasePathLayer(Map map, Style style) {
        super(map, style);
    }

    public BasePathLayer(Map map, int color, float width) {
        super(map, color, width);
    }

    public BasePathLayer(Map map, int color) {
        super(map, color);
    }
}
