/*
 * Gives every item space pixels on the left, right and bottom, and none on top.
 */
package com.news.highmo.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距（像素）：每个条目左、右、下各留 space。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adjacent items end up space apart, and the first item touches the top edge.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
    }
}
