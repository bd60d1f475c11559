/*
 * Binds each row of the think-tank list: a circular avatar, nickname, position, company, resume,
 * heat count, and a job tag. The job tag is translated through the customer-job code table into
 * Chinese when LanguageConfig is "CN" and English otherwise.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;
import com.news.highmo.model.ThinkTankModel;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.views.CircleImageView;
import com.news.highmo.views.timeselector.Utils.TextUtil;

public class ThinkTankAdapter extends ListBaseAdapter<ThinkTankModel.ListBean> {

    private Context context;

    public ThinkTankAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.think_tank_adapter_view;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ThinkTankModel.ListBean listBeen = mDataList.get(position);

        CircleImageView head_img = holder.getView(R.id.head_img);
        TextView name_text = holder.getView(R.id.name_text);
        TextView jobs_text = holder.getView(R.id.jobs_text);//Position
        TextView classify_text = holder.getView(R.id.classify_text);
        TextView detail_txt = holder.getView(R.id.detail_txt);
        TextView heat_txt = holder.getView(R.id.heat_txt);
        TextView tags_txt = holder.getView(R.id.tags_txt);

        //head_img
        if (listBeen.getLogoUrl() != null) {
            // The avatar path is appended to BaseApiService.URL, with a circular placeholder shown
            // while loading and on error. A null path sets the placeholder directly.
            Glide.with(context).load(BaseApiService.URL + listBeen.getLogoUrl())
                    .placeholder(R.mipmap.load_failure_img_cir)
                    .error(R.mipmap.load_failure_img_cir).into(head_img);
        } else {
            head_img.setImageResource(R.mipmap.load_failure_img_cir);
        }
        name_text.setText(listBeen.getPetName());
        //Position
        jobs_text.setText(listBeen.getPostion());
        //Company
        classify_text.setText(listBeen.getCompany());
        //detail
        detail_txt.setText(listBeen.getResume());
        //heat
        heat_txt.setText(String.valueOf(listBeen.getHeat()));
        //Jobs
        tags_txt.setText("");
        // The tag is cleared first, so an empty job code or one with no table match leaves it
        // blank on a reused row. When codes repeat, the last match wins.
        if (!TextUtil.isEmpty(listBeen.getJobs())) {
            for (int i = 0; i < CodeTableUtil.getCust_joblist().size(); i++) {
                if (CodeTableUtil.getCust_joblist().get(i).getValCode().equals(listBeen.getJobs())) {
                    if (HighMoApplication.LanguageConfig.equals("CN")) {
                        tags_txt.setText(CodeTableUtil.getCust_joblist().get(i).getValName());
                    } else {
                        tags_txt.setText(CodeTableUtil.getCust_joblist().get(i).getValNameEn());
                    }
                }
            }
        }
    }
}
