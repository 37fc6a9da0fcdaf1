/*
 * Holds any View as a RecyclerView row holder and returns it with its own type through getView, so
 * callers need no cast.
 */
package fr.nornetor.views.common.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclableViewWrapper<V extends View> extends RecyclerView.ViewHolder {
	private V view;

	public RecyclableViewWrapper(V view) {
		super(view);
		this.view = view;
	}

	public V getView() {
		return this.view;
	}
}
