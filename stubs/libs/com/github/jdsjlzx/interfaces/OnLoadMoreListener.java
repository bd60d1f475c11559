package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for LRecyclerView's OnLoadMoreListener: the load-more callback of LRecyclerView, called
 * when the list is scrolled to its last item.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
