/*
 * Binds the user's roadshow rows. It loads a logo from the server, formats the roadshow time,
 * turns the status code into a label from CodeTableUtil, and shows the item name. The label is
 * Chinese when LanguageConfig is "CN" and English otherwise. The count, author and author layout
 * views are looked up but not set.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.FaceToFceModel;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.TimeUtils;

/**
 * 首页 我的推介的路演适配器
 */

public class MyRaodShowAdapter extends ListBaseAdapter<FaceToFceModel.ListBean> {
    /**
     * Used as the Glide request context.
     */
    private Context context;

    public MyRaodShowAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.myraodshow_adapter_view;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        FaceToFceModel.ListBean fceModels = mDataList.get(position);
        TextView release_time = holder.getView(R.id.release_time);
        TextView raodshow_state = holder.getView(R.id.raodshow_state);
        TextView project_name = holder.getView(R.id.project_name);
        TextView count_txt = holder.getView(R.id.count_txt);
        TextView author_txt = holder.getView(R.id.author_txt);
        ImageView imageView = holder.getView(R.id.imageView);
        LinearLayout author_linear = holder.getView(R.id.author_linear);

        //加载logo图片
        if (fceModels.getLogoUrl() != null) {
            // BaseApiService.URL is prepended to the logo path. The same fallback image covers
            // both loading and failure.
            Glide.with(context).load(BaseApiService.URL + fceModels.getLogoUrl().toString()).placeholder(R.mipmap.load_failure_img).error(R.mipmap.load_failure_img).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.load_failure_img);
        }
//        推介时间
        release_time.setText(TimeUtils.formatDateByStamp(fceModels.getRodTime(), "yyyy-MM-dd HH:mm"));
//        路演当前状态
        for (int i = 0; i < CodeTableUtil.getRoad_statuslist().size(); i++) {
            // The status text is not cleared before this scan. With no match, the view keeps
            // whatever text it already had.
            if (CodeTableUtil.getRoad_statuslist().get(i).getValCode().equals(fceModels.getRodStatus())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    raodshow_state.setText(CodeTableUtil.getRoad_statuslist().get(i).getValName());
                } else {
                    raodshow_state.setText(CodeTableUtil.getRoad_statuslist().get(i).getValNameEn());
                }
            }
        }
//        项目名字
        project_name.setText(fceModels.getItemName());
    }
}
