/*
 * Shows one project's details, taken from the "projectData" intent extra, and a card for other
 * projects that share its inPerNo. initData turns each stored code into a label by scanning a
 * CodeTableUtil table, using the Chinese name when HighMoApplication.LanguageConfig is "CN" and
 * the English name otherwise. initData also sends a request through ListItemPersenter, whose
 * answer comes back through success; that method shows or hides the card section and fills it from
 * the first returned project. onNewIntent swaps in a new project and reruns initData. Both action
 * buttons open MyDemandActivity only when ConstantUtils marks the user as logged in with info
 * data; otherwise they show a dialog.
 */
package com.news.highmo.ui.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.ListQueryActivity;
import com.news.highmo.ui.myActivity.MyDemandActivity;
import com.news.highmo.ui.uiInterface.IProjectFragment;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.TimeUtils;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.CollapsibleTextView;
import com.news.highmo.views.DialogUtils;
import com.news.highmo.views.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 项目详情
 */

public class ProjectDetailsActivity extends BaseActivity implements IProjectFragment {

    /**
     * Header logo. initView resizes its height from the screen measure returned by
     * ToolUtils.getPhoneWeight.
     */
    private ImageView title_img;
    /**
     * Stored only to size the header. For example, a value of 1080 gives a height of 1080 * 3 / 5
     * = 648 px.
     */
    private int pxWeight;
    private TextView title_txt, issue_tim, project_industry_txt, project_industry_son_txt, nation_txt, selling_way_txt, issuer_id_txt, transaction_scale_txt
            , operating_income_txt, retained_profits_txt, project_stage_txt, ebida_txt;
    private CheckBox is_unique_checkBox, is_holdings_checkBox, whether_the_profit_checkBox;
    private CollapsibleTextView company_introduction_txt, project_introduction_txt, potential_investors_txt;


    /**
     * The project on screen, set in initContentView and replaced in onNewIntent. initData and both
     * button listeners dereference it without a null check, so it must be non-null before they
     * run.
     */
    private ProjectModel.ListBean projectData;
    /**
     * Built with this activity as its IProjectFragment, so the presenter's results and loading
     * states come back through success, showLoading, hideLoading and showFailedError below.
     */
    private ListItemPersenter persenter;
    /**
     * Result of the last success call, and null before any arrives. Element 0 fills the card, and
     * the whole list goes to ListQueryActivity.
     */
    private ArrayList<ProjectModel.ListBean> otherProjectData;

    private Button interview_soon_btn, send_interest_letter_btn;
    private LinearLayout see_all_he_other_project_lin;

    /**
     * The presenter is created at construction, so it already exists when initData calls
     * getInitadta.
     */
    public ProjectDetailsActivity() {
        persenter = new ListItemPersenter(this);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.project_details_view);
        // getSerializableExtra returns null when the extra is absent, and initData would then fail
        // on its first read of projectData.
        projectData = (ProjectModel.ListBean) getIntent().getSerializableExtra("projectData");

    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.project_details);
        titleRight(1);
        title_img = findViewById(R.id.title_img);
        pxWeight = ToolUtils.getPhoneWeight(this);
        // The cast needs title_img's parent in project_details_view to be a LinearLayout; any
        // other parent type would throw ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) title_img.getLayoutParams();
        // The multiply comes before the divide, so integer truncation costs at most one pixel,
        // whereas pxWeight * (3 / 5) would always be 0.
        linearParams.height = pxWeight * 3 / 5;
        title_img.setLayoutParams(linearParams);

        title_txt = findViewById(R.id.title_txt);
        issue_tim = findViewById(R.id.issue_tim);
        project_industry_txt = findViewById(R.id.project_industry_txt);
        project_industry_son_txt = findViewById(R.id.project_industry_son_txt);
        nation_txt = findViewById(R.id.nation_txt);
        selling_way_txt = findViewById(R.id.selling_way_txt);
        issuer_id_txt = findViewById(R.id.issuer_id_txt);
        transaction_scale_txt = findViewById(R.id.transaction_scale_txt);
        operating_income_txt = findViewById(R.id.operating_income_txt);
        retained_profits_txt = findViewById(R.id.retained_profits_txt);


        is_unique_checkBox = findViewById(R.id.is_unique_checkBox);
        is_holdings_checkBox = findViewById(R.id.is_holdings_checkBox);
        whether_the_profit_checkBox = findViewById(R.id.whether_the_profit_checkBox);

        project_stage_txt = findViewById(R.id.project_stage_txt);
        ebida_txt = findViewById(R.id.ebida_txt);

        project_introduction_txt = findViewById(R.id.project_introduction_txt);
        potential_investors_txt = findViewById(R.id.potential_investors_txt);
        company_introduction_txt = findViewById(R.id.company_introduction_txt);
        interview_soon_btn = findViewById(R.id.interview_soon_btn);
        send_interest_letter_btn = findViewById(R.id.send_interest_letter_btn);
        see_all_he_other_project_lin = findViewById(R.id.see_all_he_other_project_lin);

        // Three outcomes: not logged in shows the login dialog; logged in without info data shows
        // the organizing-data dialog; otherwise MyDemandActivity opens for this item with isWhat =
        // 1.
        interview_soon_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConstantUtils.isLogin) {
                    if (ConstantUtils.isHaveInfoData) {
                        Intent intent = new Intent(ProjectDetailsActivity.this, MyDemandActivity.class);
                        // projectData is read at click time, so after onNewIntent the new
                        // project's itemNo is sent.
                        intent.putExtra("itemNo", projectData.getItemNo());
                        intent.putExtra("isWhat", 1);
                        startActivity(intent);
                    } else {
                        DialogUtils.organizingDataDialog(ProjectDetailsActivity.this);
                    }
                } else {
                    DialogUtils.loginDialog(ProjectDetailsActivity.this);
                }
            }
        });
        // Same gating as the interview button. The only difference is that no isWhat extra is
        // added, so MyDemandActivity receives only itemNo.
        send_interest_letter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConstantUtils.isLogin) {
                    if (ConstantUtils.isHaveInfoData) {
                        Intent intent = new Intent(ProjectDetailsActivity.this, MyDemandActivity.class);
                        intent.putExtra("itemNo", projectData.getItemNo());
                        startActivity(intent);
                    } else {
                        DialogUtils.organizingDataDialog(ProjectDetailsActivity.this);
                    }
                } else {
                    DialogUtils.loginDialog(ProjectDetailsActivity.this);
                }
            }
        });
    }


    @Override
    public void initData() {
        // The other-projects request goes out before the labels are filled, and its reply arrives
        // later through success. Because onNewIntent reruns initData, the card is requested again
        // for every new project.
        getInitadta();
        // Logo paths are relative and get the BaseApiService.URL prefix. When the path is null, no
        // load is started for title_img.
        if (projectData.getLogoUrl() != null) {
            Glide.with(this).load(BaseApiService.URL + projectData.getLogoUrl()).into(title_img);
        }
        title_txt.setText(projectData.getItemName());
        long time = projectData.getInTime();
        // getInTime is a timestamp that TimeUtils renders as minute-precision text such as
        // 2020-01-31 09:05.
        issue_tim.setText(TimeUtils.formatDateByStamp(time, "yyyy-MM-dd HH:mm"));
        //一级项目分类
        String classF = projectData.getClassF();
        //二级项目分类
        String classS = projectData.getClassS();
        // No lookup loop breaks on a match, so if a code appears twice the last entry wins. Each
        // view is cleared first, so after onNewIntent an unmatched code shows nothing rather than
        // the previous project's value. Comparing from the table side means a null code simply
        // matches nothing.
        project_industry_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getIndustryCodeModels().size(); i++) {
            if (CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(classF)) {
                // Only the exact value "CN" selects getValName; every other language setting falls
                // through to getValNameEn.
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    project_industry_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                } else {
                    project_industry_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                }
            }
        }
        project_industry_son_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getIndustryCodeModels().size(); i++) {
            if (CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(classS)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    project_industry_son_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                } else {
                    project_industry_son_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                }
            }
        }
        //所在国家
        String nation = projectData.getNation();
        nation_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getCodeModels().size(); i++) {
            if (CodeTableUtil.getCodeModels().get(i).getValCode().equals(nation)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    nation_txt.setText(CodeTableUtil.getCodeModels().get(i).getValName());
                } else {
                    nation_txt.setText(CodeTableUtil.getCodeModels().get(i).getValNameEn());
                }
            }
        }
        // Only the code 13900001 checks the box, and any other non-empty code unchecks it. A null
        // or empty value leaves the box as it was, which after onNewIntent can be the previous
        // project's state.
        String exclusiveMandate = projectData.getExclusiveMandate();//是否独家委托
        if (!TextUtil.isEmpty(exclusiveMandate)) {
            if (exclusiveMandate.equals("13900001")) {
                is_unique_checkBox.setChecked(true);
            } else {
                is_unique_checkBox.setChecked(false);
            }
        }
        // Same rule as the exclusive-mandate box: 13900001 checks, any other non-empty code
        // unchecks, and empty leaves it unchanged.
        String holdingType = projectData.getHoldingType();//股权类型
        if (!TextUtil.isEmpty(holdingType)) {
            if (holdingType.equals("13900001")) {
                is_holdings_checkBox.setChecked(true);
            } else {
                is_holdings_checkBox.setChecked(false);
            }
        }
        // The stage value is turned into text with toString before it is compared with the table's
        // string codes. When it is null, the whole block is skipped, so project_stage_txt is not
        // cleared.
        if (projectData.getProjectStage() != null) {
            //项目阶段
            String stage = projectData.getProjectStage().toString();
            project_stage_txt.setText("");
            for (int i = 0; i < CodeTableUtil.getProject_stagelist().size(); i++) {
                if (CodeTableUtil.getProject_stagelist().get(i).getValCode().equals(stage)) {
                    if (HighMoApplication.LanguageConfig.equals("CN")) {
                        project_stage_txt.setText(CodeTableUtil.getProject_stagelist().get(i).getValName());
                    } else {
                        project_stage_txt.setText(CodeTableUtil.getProject_stagelist().get(i).getValNameEn());
                    }
                }
            }
        }
        // The sell-way, publisher-role, deal-scale, income and net-profit lookups below each scan
        // their own CodeTableUtil list with the same clear-then-match pattern.
        String sellWayCode = projectData.getSellWay();//出售方式
        selling_way_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Sell_Waylist().size(); i++) {
            if (CodeTableUtil.getEm_Sell_Waylist().get(i).getValCode().equals(sellWayCode)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    selling_way_txt.setText(CodeTableUtil.getEm_Sell_Waylist().get(i).getValName());
                } else {
                    selling_way_txt.setText(CodeTableUtil.getEm_Sell_Waylist().get(i).getValNameEn());
                }
            }
        }
        String pubRol = projectData.getPubRole();//发布人角色
        issuer_id_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Pub_Rolelist().size(); i++) {
            if (CodeTableUtil.getEm_Pub_Rolelist().get(i).getValCode().equals(pubRol)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    issuer_id_txt.setText(CodeTableUtil.getEm_Pub_Rolelist().get(i).getValName());
                } else {
                    issuer_id_txt.setText(CodeTableUtil.getEm_Pub_Rolelist().get(i).getValNameEn());
                }
            }
        }

        String dealScale = projectData.getDealScale();//交易规模
        transaction_scale_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Deal_Scalelist().size(); i++) {
            if (CodeTableUtil.getEm_Deal_Scalelist().get(i).getValCode().equals(dealScale)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    transaction_scale_txt.setText(CodeTableUtil.getEm_Deal_Scalelist().get(i).getValName());
                } else {
                    transaction_scale_txt.setText(CodeTableUtil.getEm_Deal_Scalelist().get(i).getValNameEn());
                }
            }
        }
        String incomeCode = projectData.getBusIncome();//营业收入
        operating_income_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Bus_Incomelist().size(); i++) {
            if (CodeTableUtil.getEm_Bus_Incomelist().get(i).getValCode().equals(incomeCode)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    operating_income_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValName());
                } else {
                    operating_income_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValNameEn());
                }
            }
        }
        String netProfits = projectData.getNetProfits();//留存收益
        retained_profits_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Net_Profitslist().size(); i++) {
            if (CodeTableUtil.getEm_Net_Profitslist().get(i).getValCode().equals(netProfits)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    retained_profits_txt.setText(CodeTableUtil.getEm_Net_Profitslist().get(i).getValName());
                } else {
                    retained_profits_txt.setText(CodeTableUtil.getEm_Net_Profitslist().get(i).getValNameEn());
                }
            }
        }
        // Unlike the two boxes above, this check only tests for null. An empty string reaches
        // equals, fails it, and unchecks the box.
        String isProfits = projectData.getIsProfits();//是否盈利
        if (isProfits != null) {
            if (isProfits.equals("13900001")) {
                whether_the_profit_checkBox.setChecked(true);
            } else {
                whether_the_profit_checkBox.setChecked(false);
            }
        }
        //EBIDA
        ebida_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEBITDAlist().size(); i++) {
            // The EBITDA code is read straight from projectData on every pass rather than once
            // into a local, but the match rule is the same.
            if (CodeTableUtil.getEBITDAlist().get(i).getValCode().equals(projectData.getEbitda())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    ebida_txt.setText(CodeTableUtil.getEBITDAlist().get(i).getValName());
                } else {
                    ebida_txt.setText(CodeTableUtil.getEBITDAlist().get(i).getValNameEn());
                }
            }
        }
        // Each collapsible text is set only when its source exists. Otherwise it keeps its earlier
        // text, for example from a project shown before onNewIntent.
        if (!TextUtil.isEmpty(projectData.getItemPoint())) {
            project_introduction_txt.setDesc(projectData.getItemPoint());
        }
        if (projectData.getSaleReason() != null) {
            company_introduction_txt.setDesc(projectData.getSaleReason().toString());
        }
        if (projectData.getInvestorReason() != null) {
            potential_investors_txt.setDesc(projectData.getInvestorReason().toString());
        }
    }

    /**
     * Views of the other-project card. They stay null until initOtherView binds them, which
     * happens only once success has received a non-empty list.
     */
    private ImageView meet_img, imageView, browse_img, arrow_down2;
    private TextView see_all_he_other_project, release_time, project_name, textView, author_txt, meet_txt, browse_txt, location_txt, operating_income_item_txt,
            ebida_item_txt;
    private LinearLayout meet_layout, project_details_item_lin, browse_layout;

    /**
     * Runs on every non-empty success, so the views are looked up and the see-all listener is set
     * again each time. This must run before initOtherData, which writes to these fields.
     */
    private void initOtherView() {
        see_all_he_other_project = findViewById(R.id.see_all_he_other_project);
        meet_layout = findViewById(R.id.meet_layout);
        project_details_item_lin = findViewById(R.id.project_details_item_lin);
        browse_layout = findViewById(R.id.browse_layout);
        meet_img = findViewById(R.id.meet_img);
        imageView = findViewById(R.id.imageView);
        browse_img = findViewById(R.id.browse_img);
        release_time = findViewById(R.id.release_time);
        project_name = findViewById(R.id.project_name);
        textView = findViewById(R.id.textView);
        author_txt = findViewById(R.id.author_txt);
        meet_txt = findViewById(R.id.meet_txt);
        browse_txt = findViewById(R.id.browse_txt);
        location_txt = findViewById(R.id.location_txt);
        operating_income_item_txt = findViewById(R.id.operating_income_item_txt);
        ebida_item_txt = findViewById(R.id.ebida_item_txt);
        arrow_down2 = findViewById(R.id.arrow_down2);

        see_all_he_other_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads otherProjectData when clicked, so it always passes the latest
                // list as the "projectList" extra.
                Intent intent = new Intent(ProjectDetailsActivity.this, ListQueryActivity.class);
                intent.putExtra("projectList", otherProjectData);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the request map: the current language, isPage false, orderDesc "asc", and a nested
     * params map holding only the current project's inPerNo. getListData sends it, and the reply
     * comes back through success or showFailedError.
     */
    private void getInitadta() {
        HashMap<String, Object> objectMap = new HashMap<>();
        objectMap.put("lang", HighMoApplication.LanguageConfig);
        objectMap.put("isPage", false);
        objectMap.put("orderDesc", "asc");
        HashMap<String, Object> stringMap = new HashMap<>();
        // getInPerNo is read from the current projectData, so the query follows whichever project
        // initData is showing.
        stringMap.put("inPerNo", projectData.getInPerNo());
        objectMap.put("params", stringMap);
        persenter.getListData(objectMap);
    }


    @Override
    public void success(ProjectModel projectModels) {
        // The cast assumes getList returns an ArrayList, or null. Any other List implementation
        // would throw ClassCastException here.
        otherProjectData = (ArrayList<ProjectModel.ListBean>) projectModels.getList();
        // A null or empty list hides the other-project section and skips binding its views, so
        // initOtherData can assume at least one element.
        if (otherProjectData != null && otherProjectData.size() > 0) {
            see_all_he_other_project_lin.setVisibility(View.VISIBLE);
            initOtherView();
            initOtherData();
        } else {
            see_all_he_other_project_lin.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the card from element 0 only; the rest of the list is reached through the see-all
     * link. Each label starts as "" and then takes the name of the matching code, as in initData.
     */
    private void initOtherData() {
        if (otherProjectData.get(0).getLogoUrl() != null) {
            // The image load is tied to the application instance rather than this activity.
            Glide.with(HighMoApplication.getInstance()).load(BaseApiService.URL + otherProjectData.get(0).getLogoUrl()).into(imageView);
        }
        release_time.setText(TimeUtils.formatDateByStamp(otherProjectData.get(0).getInTime(), "yyyy-MM-dd HH:mm"));
        // String.valueOf turns the counts into text, so they are shown as numbers rather than
        // passed to setText as a resource id.
        meet_txt.setText(String.valueOf(otherProjectData.get(0).getCountApp()));
        browse_txt.setText(String.valueOf(otherProjectData.get(0).getCountatten()));
        project_name.setText(otherProjectData.get(0).getItemName());
        //所在国家
        location_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getCodeModels().size(); i++) {
            // Same country table as nation_txt, keyed by the first listed project's nation code.
            if (CodeTableUtil.getCodeModels().get(i).getValCode().equals(otherProjectData.get(0).getNation())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    location_txt.setText(CodeTableUtil.getCodeModels().get(i).getValName());
                } else {
                    location_txt.setText(CodeTableUtil.getCodeModels().get(i).getValNameEn());
                }
            }
        }

        textView.setText("");
        for (int i = 0; i < CodeTableUtil.getIndustryCodeModels().size(); i++) {
            // Despite its generic name, textView receives the first-level industry label for the
            // first listed project.
            if (CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(otherProjectData.get(0).getClassF())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    textView.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                } else {
                    textView.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                }
            }
        }
        author_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getIndustryCodeModels().size(); i++) {
            // author_txt is filled from the second-level industry code, not from any author field.
            if (CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(otherProjectData.get(0).getClassS())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    author_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                } else {
                    author_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                }
            }
        }

        operating_income_item_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Bus_Incomelist().size(); i++) {
            // Income and EBITDA labels for the card use the same tables as operating_income_txt
            // and ebida_txt above.
            if (CodeTableUtil.getEm_Bus_Incomelist().get(i).getValCode().equals(otherProjectData.get(0).getBusIncome())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    operating_income_item_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValName());
                } else {
                    operating_income_item_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValNameEn());
                }
            }
        }

        ebida_item_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEBITDAlist().size(); i++) {
            if (CodeTableUtil.getEBITDAlist().get(i).getValCode().equals(otherProjectData.get(0).getEbitda())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    ebida_item_txt.setText(CodeTableUtil.getEBITDAlist().get(i).getValName());
                } else {
                    ebida_item_txt.setText(CodeTableUtil.getEBITDAlist().get(i).getValNameEn());
                }
            }
        }


        // With exactly one project, the see-all link and arrow are hidden, since the card already
        // shows that project.
        if (otherProjectData.size() > 1) {
            see_all_he_other_project.setVisibility(View.VISIBLE);
            arrow_down2.setVisibility(View.VISIBLE);
        } else {
            see_all_he_other_project.setVisibility(View.GONE);
            arrow_down2.setVisibility(View.GONE);
        }

        // Opens this same activity for the listed project. If the system delivers the intent to an
        // existing instance, onNewIntent reloads it; otherwise a new instance starts from
        // initContentView.
        project_details_item_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProjectDetailsActivity.this, ProjectDetailsActivity.class);
                // The bean goes in as a Serializable extra under the same "projectData" key that
                // initContentView and onNewIntent read.
                intent.putExtra("projectData", otherProjectData.get(0));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new extra is read from the intent parameter. getIntent() still returns the first
        // intent, because setIntent is not called here.
        projectData = (ProjectModel.ListBean) intent.getSerializableExtra("projectData");
        // Without a projectData extra, the current project stays on screen and nothing is
        // reloaded.
        if (projectData != null) {
            initData();
        }

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showFailedError(String s) {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
