/*
 * Base map view that receives its bike-station repository, event bus and analytics by injection
 * when built, and stays registered on the bus until it is detached. It keeps a list of info-window
 * popups so they can all be closed together. Each time an overlay is added, the overlays are
 * re-sorted by a comparator. Its bounding-box zoom is put off until layout gives the view a
 * non-zero size, using boundingBox and needToZoom to carry the request across.
 */
package fr.nornetor.views.map.osmdroid;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.osmdroid.overlays.SortableOverlay;
import fr.nornetor.views.map.osmdroid.overlays.SortableOverlayComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;

/**
 * Additional methods for {@link MapView}.
 */
public abstract class OsmdroidBasicMapView extends MapView {

	/**
	 * Context given to the constructor, kept for subclasses.
	 */
	protected Context context;
	@Inject
	protected BikeStationRepository	bssRepository;
	@Inject 
	protected AppBus bus;
	@Inject
	protected Analytics analytics;

	/**
	 * Popups registered through addPopup; closeAllPopups closes the open ones and empties the
	 * list.
	 */
	private List<MarkerInfoWindow> poiPopups = new ArrayList<MarkerInfoWindow>();
	/**
	 * Last box passed to zoomToBoundingBox; onLayout replays it while needToZoom is set.
	 */
	private BoundingBoxE6 boundingBox = null;
	private boolean needToZoom = false;
	
	public OsmdroidBasicMapView(Context context) {
		super(context);
		init(context);
	}

	public OsmdroidBasicMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/** 
	 * Init the map view with a context (provided by the constructor)
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;

		// Injection has to come first, because the registration below dereferences the injected
		// bus.
		DependencyInjector.from(context).inject(this);
		
		this.bus.register(this);
	}

	/** {@inheritDoc} */
	@Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The flag is cleared before the call; if the view still has zero size, zoomToBoundingBox
		// sets it again and waits for the next layout.
		if(needToZoom && boundingBox!=null) { needToZoom = false; zoomToBoundingBox(boundingBox); }
	}

	/**
	 * Add a popup to the list of MarkerInfoWindow
	 * @param popup
	 */
	public void addPopup(MarkerInfoWindow popup) {
		poiPopups.add(popup);
	}

	/**
	 * Remove a popup from the list of MarkerInfoWindow
	 * @param popup
	 */
	public void removePopup(MarkerInfoWindow popup) {
		poiPopups.remove(popup);
	}

	/**
	 * Close all the popups opened
	 */
	public void closeAllPopups() {
		if (this.poiPopups != null)
		{
			for(MarkerInfoWindow popup: poiPopups) {
				if(popup!=null && popup.isOpen())	{
					popup.close();
				}
			}
			// Every tracked popup is dropped here, including null ones and ones that were already
			// closed.
			this.poiPopups.clear();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void zoomToBoundingBox(BoundingBoxE6 boundingBox) {

		BoundingBoxE6 currentBox = getBoundingBoxE6();
		this.boundingBox = boundingBox;
		// Before layout the view has no size, so the spans cannot be fitted; the box is kept for
		// onLayout.
		if (getWidth() == 0 || getHeight() == 0) {
			needToZoom = true;
			return;
		}

		double maxZoomLatitudeSpan;
		if(getZoomLevel()==getMaxZoomLevel()) {
			maxZoomLatitudeSpan = currentBox.getLatitudeSpanE6();
		} else {
			// Span the current view would cover at the maximum zoom, halved once per level.
			// Example: at zoom 15 of max 18 with a span of 80000, this gives 80000/8 = 10000.
			maxZoomLatitudeSpan = currentBox.getLatitudeSpanE6()/Math.pow(2, (getMaxZoomLevel()-getZoomLevel()));
		}

		// Levels to step back from max so the target span fits: a target of 30000 gives log2(3) ≈
		// 1.58, which rounds up to 2, so zoom 16.
		double resultLatitudeZoom = getMaxZoomLevel()-Math.ceil(Math.log(boundingBox.getLatitudeSpanE6() / maxZoomLatitudeSpan)/Math.log(2));

		double maxZoomLongitudeSpan;
		if(getZoomLevel()==getMaxZoomLevel()) {
			maxZoomLongitudeSpan = currentBox.getLongitudeSpanE6();
		} else {
			maxZoomLongitudeSpan = currentBox.getLongitudeSpanE6()/Math.pow(2, (getMaxZoomLevel()-getZoomLevel()));
		}
		double resultLongitudeZoom = getMaxZoomLevel()-Math.ceil(Math.log(boundingBox.getLongitudeSpanE6() / maxZoomLongitudeSpan)/Math.log(2));

		getController().setCenter(boundingBox.getCenter());
		// The lower of the two levels is used so that both the latitude and the longitude span
		// fit.
		getController().setZoom((int)(resultLatitudeZoom < resultLongitudeZoom ? resultLatitudeZoom : resultLongitudeZoom));
	}

	public synchronized void addOverlay(Overlay overlay) {
		
		getOverlays().add(overlay);
		
		List<SortableOverlay> sortedOverlays = new ArrayList<SortableOverlay>();

		for (Overlay o : this.getOverlays())
		{
			// Every overlay in the map, including the one just added, must implement
			// SortableOverlay, or this cast throws.
			sortedOverlays.add((SortableOverlay)o);
		}

		Collections.sort(sortedOverlays, new SortableOverlayComparator());

		// The list is emptied and refilled so the overlays end up in comparator order.
		getOverlays().clear();

		for (SortableOverlay sOverlay : sortedOverlays)
		{
			getOverlays().add((Overlay)sOverlay);
		}
	}

	/** {@inheritDoc} */	
	@Override
	public void onDetach() {
		// Undoes the bus registration made in init.
		this.bus.unregister(this);
		super.onDetach();	
	}
}
