package fr.nornetor.views.common.adapters;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener asking for the next page of items when the list is scrolled near its end.
 */
public abstract class LazyLoaderRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /** Number of items left below the last visible one that triggers the next load */
    private static final int VISIBLE_THRESHOLD = 5;

    private final StaggeredGridLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so no page is requested until the item count first grows.
     */
    private boolean loading = true;

    public LazyLoaderRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;
        // Each span of a staggered grid has its own last visible position. The largest one is
        // kept.
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
        }
        // The count has dropped below the last one seen, so paging starts over. Loading stays set
        // only when the list is now empty.
        if (totalItemCount < previousTotalItemCount) {
            // the list was emptied
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example: with 20 items and last visible position 16, 16 + 5 > 20, so page 1 is
        // requested. Loading then blocks further requests until the count grows.
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    /** Forgets the pages loaded so far (the list is filled again from its start). */
    public void reset() {
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
    }

    /** Loads the next page of items. */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
