/*
 * Contract for renderers bound to an osmdroid MapView: init receives the context, the app's map
 * view and the osmdroid map, and setListener receives a map listener.
 */
package fr.nornetor.views.map.osmdroid.renderers;

import android.content.Context;

import fr.nornetor.views.map.NornetorMapView;

import org.osmdroid.views.MapView;

public interface OsmdroidMapViewModelManager<T> {
	public void init(Context context, NornetorMapView mapView, MapView map);
	public void setListener(NornetorMapView.Listener listener);
}
