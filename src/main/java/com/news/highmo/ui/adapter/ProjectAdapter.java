/*
 * Binds each row of the project list: a logo, release time, appointment and follow counts, project
 * name, and five code-valued fields turned into display names. Each of those fields scans a
 * CodeTableUtil list for an entry whose valCode equals the item's code. It then shows valName when
 * LanguageConfig is "CN" and valNameEn otherwise. The counts go through String.valueOf because
 * setText with an int would treat the number as a resource id.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;
import com.news.highmo.model.ContinentCodeModel;
import com.news.highmo.model.IndustryCodeModel;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.TimeUtils;

public class ProjectAdapter extends ListBaseAdapter<ProjectModel.ListBean> {

    private Context context;

    public ProjectAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.project_adapter_view;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ProjectModel.ListBean listBean = mDataList.get(position);

        TextView release_time = holder.getView(R.id.release_time);

        TextView project_name = holder.getView(R.id.project_name);
        TextView textView = holder.getView(R.id.textView);//行业
        TextView author_txt = holder.getView(R.id.author_txt);

        TextView location_txt = holder.getView(R.id.location_txt);//地点

        TextView browse_txt = holder.getView(R.id.browse_txt);//关注
        TextView meet_txt = holder.getView(R.id.meet_txt);

        ImageView imageView = holder.getView(R.id.imageView);//图片

        ImageView browse_img = holder.getView(R.id.browse_img);//关注
        ImageView meet_img = holder.getView(R.id.meet_img);//约面

        LinearLayout browse_layout = holder.getView(R.id.browse_layout);
        LinearLayout meet_layout = holder.getView(R.id.meet_layout);

        TextView operating_income_txt = holder.getView(R.id.operating_income_txt);
        TextView ebida_txt = holder.getView(R.id.ebida_txt);

        LinearLayout form_lin = holder.getView(R.id.form_lin);

        ImageView form_one_img = holder.getView(R.id.form_one_img);
        ImageView form_two_img = holder.getView(R.id.form_two_img);
        ImageView form_three_img = holder.getView(R.id.form_three_img);
        ImageView form_four_img = holder.getView(R.id.form_four_img);
        ImageView form_five_img = holder.getView(R.id.form_five_img);
        //图片
        if (listBean.getLogoUrl() != null) {
            // The logo URL is a path appended to BaseApiService.URL, and the same image is shown
            // while loading and on error. A null path sets that image directly so a reused row
            // never keeps an earlier logo.
            Glide.with(context).load(BaseApiService.URL + listBean.getLogoUrl())
                    .placeholder(R.mipmap.load_failure_img)
                    .error(R.mipmap.load_failure_img).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.load_failure_img);
        }
        //时间
        release_time.setText(TimeUtils.formatDateByStamp(listBean.getInTime(), "yyyy-MM-dd HH:mm"));
        //约面
        meet_txt.setText(String.valueOf(listBean.getCountApp()));
        //关注
        browse_txt.setText(String.valueOf(listBean.getCountatten()));

        //项目名称
        project_name.setText(listBean.getItemName());
        //Nation
        location_txt.setText("");
        // Each text is cleared before its lookup so that a code with no match shows blank. For
        // example, if getNation() equals an entry's valCode and LanguageConfig is "CN", that
        // entry's valName is shown. There is no break, so a later duplicate code overrides an
        // earlier one.
        for (int i = 0; i < CodeTableUtil.getCodeModels().size(); i++) {
            if (CodeTableUtil.getCodeModels().get(i).getValCode().equals(listBean.getNation())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    location_txt.setText(CodeTableUtil.getCodeModels().get(i).getValName());
                } else {
                    location_txt.setText(CodeTableUtil.getCodeModels().get(i).getValNameEn());
                }
            }
        }

        textView.setText("");
        // The first classification code is looked up in the industry table and shown in textView.
        for (int i = 0; i < CodeTableUtil.getIndustryCodeModels().size(); i++) {
            if (CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(listBean.getClassF())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    textView.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                } else {
                    textView.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                }
            }
        }

        author_txt.setText("");
        // The second classification code uses the same industry table, but its name goes into
        // author_txt.
        for (int i = 0; i < CodeTableUtil.getIndustryCodeModels().size(); i++) {
            if (CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(listBean.getClassS())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    author_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                } else {
                    author_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                }
            }
        }

        operating_income_txt.setText("");
        // Business income is matched against its own code table, separate from the industry one.
        for (int i = 0; i < CodeTableUtil.getEm_Bus_Incomelist().size(); i++) {
            if (CodeTableUtil.getEm_Bus_Incomelist().get(i).getValCode().equals(listBean.getBusIncome())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    operating_income_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValName());
                } else {
                    operating_income_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValNameEn());
                }
            }
        }
        ebida_txt.setText("");
        // The EBITDA code is looked up in the EBITDA table and shown in ebida_txt.
        for (int i = 0; i < CodeTableUtil.getEBITDAlist().size(); i++) {
            if (CodeTableUtil.getEBITDAlist().get(i).getValCode().equals(listBean.getEbitda())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    ebida_txt.setText(CodeTableUtil.getEBITDAlist().get(i).getValName());
                } else {
                    ebida_txt.setText(CodeTableUtil.getEBITDAlist().get(i).getValNameEn());
                }
            }
        }
    }
}
