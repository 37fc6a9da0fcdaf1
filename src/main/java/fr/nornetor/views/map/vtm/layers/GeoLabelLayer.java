/*
 * Label layer drawing labels from the given vector tile layer. For layer ordering it reports the
 * road-names priority, the same value the building layer uses.
 */
package fr.nornetor.views.map.vtm.layers;

import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.tile.vector.labeling.LabelLayer;
import org.oscim.map.Map;

public class GeoLabelLayer extends LabelLayer implements SortableLayer {
    public GeoLabelLayer(Map map, VectorTileLayer tileLayer) {
        super(map, tileLayer);
    }

    @Override
    public int getPriority() {
        return LayerPriority.ROAD_NAMES.getPriority();
    }
}
