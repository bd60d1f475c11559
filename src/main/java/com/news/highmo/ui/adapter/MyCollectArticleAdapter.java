/*
 * Binds rows of collected articles, showing the author, the entry time as yyyy-MM-dd HH:mm, the
 * title and an image. The image is loaded from a server-relative logo path, with a fallback when
 * the path is null.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.news.highmo.R;
import com.news.highmo.model.InformationModel;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.utils.TimeUtils;

/**
 * 我的收藏文章的Adapter
 */

public class MyCollectArticleAdapter extends ListBaseAdapter<InformationModel.ListBean> {
    /**
     * Used as the Glide request context.
     */
    private Context context;

    public MyCollectArticleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mycollect_article_adapter_view;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        InformationModel.ListBean model = mDataList.get(position);
        TextView author_text = holder.getView(R.id.author_text);
        TextView project_name = holder.getView(R.id.project_name);
        TextView issue_time = holder.getView(R.id.issue_time);
        ImageView imageView = holder.getView(R.id.imageView);
        //帖子作者
        author_text.setText(model.getAuthor());
        //项目发布时间
        issue_time.setText(TimeUtils.formatDateByStamp(model.getInTime(), "yyyy-MM-dd HH:mm"));
        //项目名字
        project_name.setText(model.getAdvPTitle());
        //配图
        if (model.getLogoUrl() != null) {
            // BaseApiService.URL is prepended to the relative path. Both loading and failure show
            // load_failure_img.
            Glide.with(context)
                    .load(BaseApiService.URL + model.getLogoUrl())
                    .placeholder(R.mipmap.load_failure_img)
                    .error(R.mipmap.load_failure_img)
                    .into(imageView);
        } else {
            // A null logo path skips the request and shows the fallback image.
            imageView.setImageResource(R.mipmap.load_failure_img);
        }
    }
}
