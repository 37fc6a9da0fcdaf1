/*
 * Contract for VTM renderers: init binds a context, map view and VTM map; setListener takes a view
 * listener.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.content.Context;

import fr.nornetor.views.map.NornetorMapView;

import org.oscim.map.Map;

public interface VtmMapViewModelRenderer<T> {
	public void init(Context context, NornetorMapView mapView, Map map);
	public void setListener(NornetorMapView.Listener listener);
}
