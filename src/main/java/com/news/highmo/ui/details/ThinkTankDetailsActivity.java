/*
 * Shows one think-tank member's profile from a list item passed in the launching intent, and lists
 * that member's projects below it. initContentView reads the item, initView wires the views and
 * buttons, and initData fills the header from the item while asking the presenter for the member's
 * profile. Code values are turned into names through the CodeTableUtil tables. The profile comes
 * back through succeed, which refills the adapter's list. The invite and turning buttons share one
 * bottom dialog; the pressed button is kept in isWho and passed to whichever list screen the
 * dialog opens.
 */
package com.news.highmo.ui.details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.PersonInformationModel;
import com.news.highmo.model.ThinkTankModel;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.presenter.MyOtherListPresenter;
import com.news.highmo.ui.adapter.ListBaseAdapter;
import com.news.highmo.ui.adapter.SuperViewHolder;
import com.news.highmo.ui.myActivity.MyDemandActivity;
import com.news.highmo.ui.myActivity.MyProjectItemActivity;
import com.news.highmo.ui.uiInterface.ILoginView;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.CollapsibleTextView;
import com.news.highmo.views.DialogUtils;
import com.news.highmo.views.timeselector.Utils.TextUtil;

import java.util.ArrayList;

public class ThinkTankDetailsActivity extends BaseActivity implements ILoginView {

    private ImageView title_img;
    private Button invite_btn, turning_btn;
    private TextView title_txt, industry_txt, good_at_business_txt;//标题,行业,主要专长
    private TextView think_tank_type_txt, company_txt, duty_txt;//智囊类型,所在公司,所在职务
    private CollapsibleTextView resume_txt;//内容简介
    private RecyclerView the_item_recycle;//数据


    private int pxWeight;//屏幕宽度
    private ThinkTankModel.ListBean listBean;
    private MyOtherListPresenter presenter = new MyOtherListPresenter(this);
    private Dialog dialog;
    private String isWho;//临时保存点击了邀请和转入的弹窗
    /**
     * Backing list for the adapter; succeed clears and refills this same instance and hands it to
     * the adapter again.
     */
    private ArrayList<PersonInformationModel.CustPorjectBean> model;
    private MyAdapter adapter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.thinkthank_details_view);
        // initData reads listBean without a null check, so the starting intent must carry this
        // serializable extra.
        listBean = (ThinkTankModel.ListBean) getIntent().getSerializableExtra("thinkthankData");
        // One dialog instance serves both buttons, so dialogOnClick can dismiss it whichever
        // button showed it.
        dialog = new Dialog(this, R.style.Dialog_NoTitle);
        model = new ArrayList<>();
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.think_details);
        titleRight(1);

        title_img = findViewById(R.id.title_img);
        pxWeight = ToolUtils.getPhoneWeight(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title_img.getLayoutParams();
        // The banner is three fifths as tall as pxWeight: with 1080 the height is 3*1080/5 = 648.
        // Multiplying before the integer division keeps the rounding loss small.
        params.height = (3 * pxWeight) / 5;
        title_img.setLayoutParams(params);

        invite_btn = findViewById(R.id.invite_btn);
        turning_btn = findViewById(R.id.turning_btn);

        title_txt = findViewById(R.id.title_txt);
        industry_txt = findViewById(R.id.industry_txt);

        think_tank_type_txt = findViewById(R.id.think_tank_type_txt);
        company_txt = findViewById(R.id.company_txt);
        duty_txt = findViewById(R.id.duty_txt);
        good_at_business_txt = findViewById(R.id.good_at_business_txt);
        resume_txt = findViewById(R.id.resume_txt);
        the_item_recycle = findViewById(R.id.the_item_recycle);

        invite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens, because the dialog's handler reads it only when the
                // user picks an entry.
                isWho = "invite";
                DialogUtils.bottomSelectDialog(ThinkTankDetailsActivity.this, dialog, R.string.project, R.string.demand, dialogOnClick);
            }
        });

        turning_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWho = "turning";
                DialogUtils.bottomSelectDialog(ThinkTankDetailsActivity.this, dialog, R.string.project, R.string.demand, dialogOnClick);

            }
        });

        adapter = new MyAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ThinkTankDetailsActivity.this);
        the_item_recycle.setLayoutManager(layoutManager);
        the_item_recycle.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The member's projects appear only when succeed is called, while the header below is
        // filled at once from the intent item.
        presenter.personInformation(listBean.getCustNo(), true);
        if (listBean.getLogoUrl() != null) {
            // The logo path is relative, so it is prefixed with the API base URL; without a path
            // the image view keeps its layout image.
            Glide.with(HighMoApplication.getInstance()).load(BaseApiService.URL + listBean.getLogoUrl()).into(title_img);
        }

        title_txt.setText("" + listBean.getPetName());
        industry_txt.setText("" + listBean.getCustName());

        // Linear scan of the think-type code table for the item's code. The shown name is Chinese
        // when LanguageConfig is "CN" and English otherwise. There is no break, so the last
        // matching entry wins, and with no match the text keeps its layout value.
        for (int i = 0; i < CodeTableUtil.getCust_thinkTypelist().size(); i++) {
            if (CodeTableUtil.getCust_thinkTypelist().get(i).getValCode().equals(listBean.getThinkType())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    think_tank_type_txt.setText(CodeTableUtil.getCust_thinkTypelist().get(i).getValName());
                } else {
                    think_tank_type_txt.setText(CodeTableUtil.getCust_thinkTypelist().get(i).getValNameEn());
                }
            }
        }
        if (!TextUtils.isEmpty(listBean.getCompany())) {
            company_txt.setText("" + listBean.getCompany());
        } else {
            company_txt.setText("");
        }

        if (!TextUtils.isEmpty(listBean.getPostion())) {
            duty_txt.setText("" + listBean.getPostion());
        } else {
            duty_txt.setText("");
        }

        // Cleared first so the field stays blank when the industry code is empty or matches no
        // entry in the table below.
        good_at_business_txt.setText("");
        if (TextUtils.isEmpty(listBean.getResume())) {
            resume_txt.setDesc("");
        } else {
            resume_txt.setDesc(listBean.getResume());
        }
        // The value shown under the main-speciality label is the industry code, resolved to a name
        // the same way as the think type.
        String classF = listBean.getInsustry();//主要专长
        if (!TextUtil.isEmpty(classF)) {
            for (int i = 0; i < CodeTableUtil.getIndustryCodeModels().size(); i++) {
                if (CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(classF)) {
                    if (HighMoApplication.LanguageConfig.equals("CN")) {
                        good_at_business_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                    } else {
                        good_at_business_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                    }

                }
            }
        }

    }

    private View.OnClickListener dialogOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissed first so the dialog is not left open behind the next screen.
            dialog.dismiss();
            Intent intent;
            // Both choices pass the member's custNo as acceptorUserNo together with isWho; only
            // the project list also gets state 1.
            switch (v.getId()) {
                case R.id.photograph:
                    intent = new Intent(ThinkTankDetailsActivity.this, MyProjectItemActivity.class);
                    intent.putExtra("state", 1);
                    intent.putExtra("acceptorUserNo", listBean.getCustNo());
                    intent.putExtra("isWho", isWho);
                    startActivity(intent);
                    break;
                case R.id.photo:
                    intent = new Intent(ThinkTankDetailsActivity.this, MyDemandActivity.class);
                    intent.putExtra("acceptorUserNo", listBean.getCustNo());
                    intent.putExtra("isWho", isWho);
                    startActivity(intent);
                    break;

            }

        }
    };


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void succeed(Object d) {
        // One row per project of the profile. Clearing first makes a repeated response replace the
        // rows instead of adding to them.
        model.clear();
        PersonInformationModel data = (PersonInformationModel) d;
        model.addAll(data.getCustPorject());
        adapter.setDataList(model);

    }

    class MyAdapter extends ListBaseAdapter<PersonInformationModel.CustPorjectBean> {

        public MyAdapter(Context mActivity) {
            super(mActivity);
        }

        @Override
        public int getLayoutId() {
            // Each row is the platform's single-TextView item, so binding only needs
            // android.R.id.text1.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PersonInformationModel.CustPorjectBean project = mDataList.get(position);
            TextView tv = holder.getView(android.R.id.text1);
            StringBuilder sb = new StringBuilder();
            // Builds "• | J |  N" for join time J and project name N. A project without a join
            // time gets an empty row even when it has a name, and a missing name leaves "• | J |".
            if (!TextUtil.isEmpty(project.getJoinTime())) {
                sb.append("• | ");

                sb.append(project.getJoinTime());
                sb.append(" |");
                if (!TextUtil.isEmpty(project.getProjectName())) {
                    sb.append("  ");
                    sb.append(project.getProjectName());
                }


            }
            tv.setText(sb);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
