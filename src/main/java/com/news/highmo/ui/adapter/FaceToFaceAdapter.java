/*
 * Binds roadshow rows on the home page. It loads a logo from the server, formats the roadshow
 * time, and shows a follow view only for one status code. It then turns the status, nation and two
 * industry codes into labels from CodeTableUtil lists. Each label follows LanguageConfig: "CN"
 * gives the Chinese name, anything else the English one. Each text is cleared before its lookup,
 * so a reused row never keeps a stale label.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.FaceToFceModel;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.TimeUtils;

/**
 * 首页 面对面适配器；
 */

public class FaceToFaceAdapter extends ListBaseAdapter<FaceToFceModel.ListBean> {
    /**
     * Stored but not read in this class; Glide here uses the application instance.
     */
    private Context context;

    public FaceToFaceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.face_to_face_adapter_view;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        FaceToFceModel.ListBean fceModels = mDataList.get(position);
        TextView follow_imgbut = holder.getView(R.id.follow_imgbut);
        TextView release_time = holder.getView(R.id.release_time);
        TextView road_state_txt = holder.getView(R.id.road_state_txt);
        TextView author_txt = holder.getView(R.id.author_txt);
        TextView deta_txt = holder.getView(R.id.deta_txt);
        TextView project_name = holder.getView(R.id.project_name);
        ImageView imageView = holder.getView(R.id.imageView);
        TextView location_txt = holder.getView(R.id.location_txt);
        TextView textView = holder.getView(R.id.textView);

        //加载logo图片
        if (fceModels.getLogoUrl() != null) {
            // The logo path is relative and gets BaseApiService.URL prepended. Because Glide is
            // bound to the application instance, the request is not tied to an activity lifecycle.
            // The same image serves as placeholder and error image.
            Glide.with(HighMoApplication.getInstance()).load(BaseApiService.URL + fceModels.getLogoUrl().toString()).placeholder(R.mipmap.load_failure_img).error(R.mipmap.load_failure_img).into(imageView);
        } else {
            // A null logo path shows the fallback image directly, without a request.
            imageView.setImageResource(R.mipmap.load_failure_img);
        }
        //时间格式转化
        release_time.setText(TimeUtils.formatDateByStamp(fceModels.getRodTime(), "yyyy-MM-dd HH:mm"));

//        推介状态转化
        if (fceModels.getRodStatus().equals("36100002")) {
            // Only this status code makes the follow view visible; a recycled row hides it again.
            follow_imgbut.setVisibility(View.VISIBLE);
        } else {
            // Hidden with GONE rather than INVISIBLE, so the view takes no layout space.
            follow_imgbut.setVisibility(View.GONE);
        }
        // Status code to label. No match leaves the label empty, and the last match wins.
        road_state_txt.setText("");
        // Matches getRodStatus against the road status table.
        for (int i = 0; i < CodeTableUtil.getRoad_statuslist().size(); i++) {
            if (CodeTableUtil.getRoad_statuslist().get(i).getValCode().equals(fceModels.getRodStatus())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    road_state_txt.setText(CodeTableUtil.getRoad_statuslist().get(i).getValName());
                } else {
                    road_state_txt.setText(CodeTableUtil.getRoad_statuslist().get(i).getValNameEn());
                }
            }
        }
        //项目名字
        project_name.setText(fceModels.getItemName());
        //项目简述
        deta_txt.setText(fceModels.getRodBrief());

//        国家转化
        location_txt.setText("");
        // Country label from getNation.
        for (int i = 0; i < CodeTableUtil.getCodeModels().size(); i++) {
            if (CodeTableUtil.getCodeModels().get(i).getValCode().equals(fceModels.getNation())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    location_txt.setText(CodeTableUtil.getCodeModels().get(i).getValName());
                } else {
                    location_txt.setText(CodeTableUtil.getCodeModels().get(i).getValNameEn());
                }
            }
        }
//        反显行业标签
        textView.setText("");
        // The first industry code, getClassF, fills textView.
        for (int i = 0; i < CodeTableUtil.getIndustryCodeModels().size(); i++) {
            if (CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(fceModels.getClassF())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    textView.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                } else {
                    textView.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                }
            }
        }
//        反显行业标签
        author_txt.setText("");
        // The second industry code, getClassS, fills author_txt, so this view shows an industry
        // label, not an author.
        for (int i = 0; i < CodeTableUtil.getIndustryCodeModels().size(); i++) {
            if (CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(fceModels.getClassS())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    author_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                } else {
                    author_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                }
            }
        }
    }
}
