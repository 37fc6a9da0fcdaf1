package fr.nornetor.views.map.renderers;

import java.util.List;

/**
 * MapView model renderer.
 *
 * @param <T> The type of model to render.
 */
public interface MapViewModelRenderer<T> {
	/**
	 * The refresh tasks pass only non-null lists here.
	 */
	void display(List<T> models);

	void refresh();

	void clear();

	void clearDetails();

	void displayDetails(T model);

	boolean isDisplaying();

	void hide();
}
