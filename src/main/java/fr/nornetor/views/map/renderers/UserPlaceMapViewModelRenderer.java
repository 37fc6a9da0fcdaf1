package fr.nornetor.views.map.renderers;

import fr.nornetor.core.userplaces.UserPlace;

/**
 * Renderer for UserPlace.
 */
public interface UserPlaceMapViewModelRenderer extends MapViewModelRenderer<UserPlace> {
	
}
