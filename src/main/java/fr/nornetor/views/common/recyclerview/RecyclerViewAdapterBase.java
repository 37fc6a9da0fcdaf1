package fr.nornetor.views.common.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter holding a list of items, each shown by a view of type V wrapped in a {@link RecyclableViewWrapper}.
 *
 * @param <T> item type
 * @param <V> item view type
 */
public abstract class RecyclerViewAdapterBase<T, V extends View> extends RecyclerView.Adapter<RecyclableViewWrapper<V>> {

    protected List<T> items;

    @Override
    public final RecyclableViewWrapper<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclableViewWrapper<V>(onCreateItemView(parent, viewType));
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);
}
