/*
 * Binds each demand record to a list row. The head image is a mipmap whose name is built from the
 * record's nation code. The name and brief are copied directly. The target country and income
 * labels are found by scanning CodeTableUtil lists. LanguageConfig "CN" selects getValName; any
 * other value selects getValNameEn.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.DemandBaseModel;
import com.news.highmo.utils.CodeTableUtil;

/**
 * 需求库适配器；
 */

public class DemandAdapter extends ListBaseAdapter<DemandBaseModel.ListBean> {
    /**
     * Kept for resource lookups by name and for the package name.
     */
    private Context context;

    public DemandAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.deman_adapter_view;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        DemandBaseModel.ListBean demandBaseModels = mDataList.get(position);
        ImageView head_img = holder.getView(R.id.head_img);
        TextView name_text = holder.getView(R.id.name_text);
        TextView country_txt = holder.getView(R.id.country_txt);
        TextView money_txt = holder.getView(R.id.money_txt);
        TextView detail_txt = holder.getView(R.id.detail_txt);

        if (!TextUtils.isEmpty(demandBaseModels.getNation())) {
            // A nation value such as "US" looks up the mipmap named nation_US. getIdentifier
            // returns 0 when no resource of that name exists.
            int resID = context.getResources().getIdentifier("nation_" + demandBaseModels.getNation(), "mipmap", context.getPackageName());
            head_img.setImageResource(resID);
        } else {
            // A null or empty nation shows the fallback image.
            head_img.setImageResource(R.mipmap.load_failure_img_cir);
        }
        name_text.setText(demandBaseModels.getDmdName());
        detail_txt.setText(demandBaseModels.getBrief());

        // Linear scan of the country table. The last matching entry sets the text, and no match
        // leaves the view empty.
        country_txt.setText("");
        // The match uses getNationTarget, while the image above uses getNation, so the flag and
        // the country text can come from different codes.
        for (int i = 0; i < CodeTableUtil.getCodeModels().size(); i++) { //国家code转化
            if (CodeTableUtil.getCodeModels().get(i).getValCode().equals(demandBaseModels.getNationTarget())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    country_txt.setText(CodeTableUtil.getCodeModels().get(i).getValName());
                } else {
                    country_txt.setText(CodeTableUtil.getCodeModels().get(i).getValNameEn());
                }
            }
        }
//        金额转化
        money_txt.setText("");
        // Income code to label in the same way, keyed on getBusIncome. The text is cleared first,
        // so no match leaves the view blank.
        for (int i = 0; i < CodeTableUtil.getEm_Bus_Incomelist().size(); i++) {
            if (CodeTableUtil.getEm_Bus_Incomelist().get(i).getValCode().equals(demandBaseModels.getBusIncome())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    money_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValName());
                } else {
                    money_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValNameEn());
                }
            }
        }
    }
}
