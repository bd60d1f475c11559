package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for LRecyclerView's OnRefreshListener: the pull-to-refresh callback of LRecyclerView.
 */
public interface OnRefreshListener {

    void onRefresh();
}
