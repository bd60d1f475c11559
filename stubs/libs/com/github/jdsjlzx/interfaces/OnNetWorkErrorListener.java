package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for LRecyclerView's OnNetWorkErrorListener: the network-error reload callback of
 * LRecyclerView (accepted and never called by the stand-in).
 */
public interface OnNetWorkErrorListener {

    void reload();
}
