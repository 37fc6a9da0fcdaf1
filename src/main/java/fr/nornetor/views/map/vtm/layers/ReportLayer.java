/*
 * Posts an OnReportSelectedEvent with the tapped marker's report each time a report marker is
 * tapped. The layer acts as its own gesture listener at the report priority.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.views.map.events.OnReportSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class ReportLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {
    public ReportLayer(Context context, final Map map) {
        super(context, map, LayerPriority.REPORT.getPriority());
        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem item) {
        // Only ReportMarker items may be added here, because this cast fails for any other
        // MarkerItem.
        bus.post(new OnReportSelectedEvent(((ReportMarker) item).report));
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        return false;
    }
}
