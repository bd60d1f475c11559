/*
 * Binds article rows. It loads a logo from the server, formats the entry time, and shows the
 * title, author, collect count and heat count. Several views are looked up but not set here,
 * including textView, the two icons and the two layouts.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.news.highmo.R;
import com.news.highmo.model.InformationModel;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.utils.TimeUtils;

/**
 * 资讯列表界面适配器；
 */

public class InformationAdapter extends ListBaseAdapter<InformationModel.ListBean> {
    /**
     * Used as the Glide request context.
     */
    private Context context;

    public InformationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.information_adapter_view;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        InformationModel.ListBean model = mDataList.get(position);
        TextView release_time = holder.getView(R.id.release_time);
        TextView project_name = holder.getView(R.id.project_name);
        TextView textView = holder.getView(R.id.textView);
        TextView author_txt = holder.getView(R.id.author_txt);
        TextView collect_txt = holder.getView(R.id.collect_txt);
        TextView browse_txt = holder.getView(R.id.browse_txt);
        ImageView imageView = holder.getView(R.id.imageView);
        ImageView collect_img = holder.getView(R.id.collect_img);
        ImageView browse_img = holder.getView(R.id.browse_img);
        LinearLayout collect_layout = holder.getView(R.id.collect_layout);
        LinearLayout browse_layout = holder.getView(R.id.browse_layout);
        //加载logo图片
        if (model.getLogoUrl() != null) {
            // The relative logo path is prefixed with BaseApiService.URL. Placeholder and error
            // use the same fallback image.
            Glide.with(context).load(BaseApiService.URL + model.getLogoUrl()).placeholder(R.mipmap.load_failure_img).error(R.mipmap.load_failure_img).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.load_failure_img);
        }
        //时间格式转化
        release_time.setText(TimeUtils.formatDateByStamp(model.getInTime(), "yyyy-MM-dd HH:mm"));
        //项目名字
        project_name.setText(model.getAdvPTitle());
        author_txt.setText(model.getAuthor());

        // The number is turned into a String, because TextView.setText with an int would treat it
        // as a string resource ID.
        collect_txt.setText(String.valueOf(model.getCollectCount()));
        // The heat value is shown as the browse count.
        browse_txt.setText(String.valueOf(model.getAdvPHeat()));
    }
}
