/*
 * Tile overlay that behaves like CyclabilityOverlay: each tile is faded once it is ready to draw,
 * and the sortable weight is 1.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.overlay.TilesOverlay;

public class FacilityOverlay extends TilesOverlay implements SortableOverlay {
    public FacilityOverlay(MapTileProviderBase aTileProvider, Context aContext) {
        super(aTileProvider, aContext);
    }

    @Override
    protected void onTileReadyToDraw(final Canvas c, final Drawable currentMapTile, final Rect tileRect) {
        super.onTileReadyToDraw(c, currentMapTile, tileRect);

        // 152 on the 0 to 255 alpha scale gives roughly 60% opacity; it is applied after the
        // parent has handled the tile.
        currentMapTile.setAlpha(152); // 60%
    }

    @Override
    public int getSortableWeight() {
        return 1;
    }
}
