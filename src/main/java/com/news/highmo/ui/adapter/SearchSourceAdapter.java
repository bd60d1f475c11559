/*
 * Binds each search-history row, showing the searched text and its insert time formatted as "MM-dd
 * HH:mm".
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.model.dbModel.SearchHistoryModel;
import com.news.highmo.utils.TimeUtils;
import com.news.highmo.views.timeselector.Utils.TextUtil;

public class SearchSourceAdapter extends ListBaseAdapter<SearchHistoryModel> {

    public SearchSourceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_source_adapter_view;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SearchHistoryModel searchHistoryModel = mDataList.get(position);
        TextView textView2 = holder.getView(R.id.textView2);
        TextView textView3 = holder.getView(R.id.textView3);
        // An empty name or null insert date skips the matching setText call, so that view keeps
        // whatever text it already had.
        if (!TextUtil.isEmpty(searchHistoryModel.getSearchName())) {
            textView2.setText(searchHistoryModel.getSearchName());
        }
        if (searchHistoryModel.getInsertDate() != null) {
            // getTime() yields the epoch stamp that TimeUtils.formatDateByStamp expects.
            textView3.setText(TimeUtils.formatDateByStamp(searchHistoryModel.getInsertDate().getTime(), "MM-dd HH:mm"));
        }
    }
}
