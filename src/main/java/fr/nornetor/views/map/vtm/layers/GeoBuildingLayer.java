/*
 * Building layer over the given vector tile layer. It reports the road-names priority so it can be
 * ordered among the other sortable layers.
 */
package fr.nornetor.views.map.vtm.layers;

import org.oscim.layers.tile.buildings.BuildingLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.map.Map;

public class GeoBuildingLayer extends BuildingLayer implements SortableLayer {
    public GeoBuildingLayer(Map map, VectorTileLayer tileLayer) {
        super(map, tileLayer);
    }

    @Override
    public int getPriority() {
        return LayerPriority.ROAD_NAMES.getPriority();
    }
}
