/*
 * Callback for a tap on a list item, receiving the view and position.
 */
package com.news.highmo.ui.adapter;

import android.view.View;

public interface OnItemClickLitener {
    void onItemClick(View view, int position);
}
