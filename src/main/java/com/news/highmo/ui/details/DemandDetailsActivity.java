/*
 * Shows one demand passed in by the launching intent, turning each of its coded fields into
 * display text, and previews other demands by the same publisher. initContentView reads the
 * demand, initView binds the views and the two action buttons, and initData, which relies on both
 * having run, sends the request for the publisher's other demands and then fills the fields. The
 * answer comes back through success, which fills at most two preview slots and shows a link to the
 * full list when there are more than two. Each coded field is resolved the same way: a linear scan
 * of a CodeTableUtil list, showing the Chinese name when the app language is CN and the English
 * name otherwise.
 */
package com.news.highmo.ui.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;
import com.news.highmo.model.ContinentCodeModel;
import com.news.highmo.model.DemandBaseModel;
import com.news.highmo.model.IndustryCodeModel;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.ListQueryActivity;
import com.news.highmo.ui.myActivity.MyProjectItemActivity;
import com.news.highmo.ui.uiInterface.IDemandFragment;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.TimeUtils;
import com.news.highmo.views.CollapsibleTextView;
import com.news.highmo.views.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementing IDemandFragment lets the presenter built below hand back loading state, errors and
 * the list of other demands to this screen.
 */
public class DemandDetailsActivity extends BaseActivity implements IDemandFragment {

    /**
     * 需求国旗图片
     */
    private ImageView title_img_dem;

    /**
     * 需求标题
     */
    private TextView title_txt;

    /**
     * 发行时间
     */
    private TextView issue_tim;

    /**
     * 资金规模
     */
    private TextView capital_scale_txt;

    /**
     * 项目发起方
     */
    private TextView project_sponsor_txt;

    /**
     * 项目行业一级
     */
    private TextView project_industry_txt;

    /**
     * 项目行业二级
     */
    private TextView project_industry_son_txt;

    /**
     * 国家
     */
    private TextView nation_txt;

    /**
     * 出售方式
     */
    private TextView selling_way_txt;

    /**
     * 交易规模
     */
    private TextView transaction_scale_txt;
    /**
     * 角色
     */
    private TextView role_txt;

    /**
     * 营业收入
     */
    private TextView operating_income_txt;

    /**
     * 净利润
     */
    private TextView retained_profits_txt;

    /**
     * 是否盈利
     */
    private CheckBox whether_the_profit_checkBox;

    /**
     * 收益 EBITDA
     */
    private TextView ebida_txt;

    /**
     * 摘要是什么
     */
    private CollapsibleTextView demand_is_synopsis_txt;

    /**
     * 本项目简介
     */
    private CollapsibleTextView demand_is_introduced_txt;

    /**
     * 约面谈项目
     */
    private Button interview_soon_btn;

    /**
     * 推荐项目
     */
    private Button recommended_project_btn;
    private TextView textView;
    /**
     * Built during field initialisation with this activity as its IDemandFragment, so the results
     * of demListData are delivered to success, showLoading, hideLoading and showFailedError here.
     */
    private ListItemPersenter persenter = new ListItemPersenter(this);
    /**
     * The demand on show. It is set from the demandData extra in initContentView and replaced in
     * onNewIntent, and it is read by initData, getInitadta and both button listeners.
     */
    private DemandBaseModel.ListBean listBean;
    private ImageView imageView;

    private TextView author_txt;
    private TextView release_time;
    private TextView location_txt;
    private TextView project_name;
    private ImageView arrow_down3;

    /**
     * 关注当前需求发布者其他需求
     */
    private TextView demand_attention;
    private TextView see_all_he_other_project;

    /*其他发布的项目一个*/
    private LinearLayout detail_view_one;
    private ImageView head_img;
    private TextView name_text;
    private TextView detail_txt;
    private TextView country_txt;
    private TextView money_txt;

    /*其他发布的项目*/
    private ImageView head_img_two;
    private TextView name_text_two;
    private TextView detail_txt_two;
    private TextView country_txt_two;
    private TextView money_txt_two;
    private LinearLayout detail_view_two;
    /*是否有其他需求项目*/
    private LinearLayout other_one;
    private LinearLayout other_two;
    private ImageView title_img;

    /**
     * 有几个有其他需求信息的需求。
     */
    private ArrayList<DemandBaseModel.ListBean> beanArrayList;
    private int pxWeight;
    private LinearLayout browse_layout;
    private ImageView browse_img;
    private TextView browse_txt;
    private LinearLayout meet_layout;
    /*会面图像*/
    private ImageView meet_img;
    /*会面文本*/
    private TextView meet_txt;

    /*EBITDA条目*/
    private TextView ebida_item_txt;
    /*营业收入条目*/
    private TextView operating_income_item_txt;

    @Override
    public void initContentView(Bundle savedInstanceState) {

        setContentView(R.layout.demand_details_view);
        // Callers must put a DemandBaseModel.ListBean under demandData, as the preview slots in
        // this class do; initData dereferences listBean with no null check.
        listBean = (DemandBaseModel.ListBean) getIntent().getSerializableExtra("demandData");
    }

    @Override
    public void initView() {

        titleLiftFinishAndTitleText(R.string.demand_details);
        titleRight(1);

        title_img = findViewById(R.id.title_img);
        title_img_dem = findViewById(R.id.title_img_dem);
        title_txt = findViewById(R.id.title_txt);
        issue_tim = findViewById(R.id.issue_tim);
        capital_scale_txt = findViewById(R.id.capital_scale_txt);
        project_sponsor_txt = findViewById(R.id.project_sponsor_txt);
        project_industry_txt = findViewById(R.id.project_industry_txt);
        project_industry_son_txt = findViewById(R.id.project_industry_son_txt);
        nation_txt = findViewById(R.id.nation_txt);
        selling_way_txt = findViewById(R.id.selling_way_txt);
        transaction_scale_txt = findViewById(R.id.transaction_scale_txt);
        role_txt = findViewById(R.id.role_txt);
        operating_income_txt = findViewById(R.id.operating_income_txt);
        retained_profits_txt = findViewById(R.id.retained_profits_txt);
        whether_the_profit_checkBox = findViewById(R.id.whether_the_profit_checkBox);
        ebida_txt = findViewById(R.id.ebida_txt);
        demand_is_synopsis_txt = findViewById(R.id.demand_is_synopsis_txt);
        demand_is_introduced_txt = findViewById(R.id.demand_is_introduced_txt);
        interview_soon_btn = findViewById(R.id.interview_soon_btn);
        recommended_project_btn = findViewById(R.id.recommended_project_btn);
        other_one = findViewById(R.id.other_one);

        // Opens MyProjectItemActivity only for a logged-in user whose profile data exists, passing
        // state 1, isWhat 2 and the demand number; otherwise a dialog is shown instead.
        interview_soon_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked before profile data, so a logged-out user gets the login dialog
                // even when profile data is also missing.
                if (ConstantUtils.isLogin){
                    if (ConstantUtils.isHaveInfoData) {
                        Intent intent = new Intent(DemandDetailsActivity.this, MyProjectItemActivity.class);
                        intent.putExtra("state", 1);
                        intent.putExtra("isWhat", 2);
                        // listBean is read when the button is tapped, so after onNewIntent the
                        // current demand's number is sent.
                        intent.putExtra("dmdNo", listBean.getDmdNo());
                        startActivity(intent);
                    } else {
                        DialogUtils.organizingDataDialog(DemandDetailsActivity.this);
                    }
                }else {
                    DialogUtils.loginDialog(DemandDetailsActivity.this);
                }

            }
        });
        // Same gatekeeping as the interview button; the only difference in what
        // MyProjectItemActivity receives is that isWhat is not put.
        recommended_project_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConstantUtils.isLogin) {
                    if (ConstantUtils.isHaveInfoData) {
                        Intent intent = new Intent(DemandDetailsActivity.this, MyProjectItemActivity.class);
                        intent.putExtra("state", 1);
                        intent.putExtra("dmdNo", listBean.getDmdNo());
                        startActivity(intent);
                    } else {
                        DialogUtils.organizingDataDialog(DemandDetailsActivity.this);
                    }
                } else {
                    DialogUtils.loginDialog(DemandDetailsActivity.this);
                }
            }
        });

    }

    @Override
    public void initData() {
        // getInitadta only sends the request; the other-demands section is filled later, when
        // success is called.
        getInitadta();
        if (!TextUtils.isEmpty(listBean.getNation())) {
            // getIdentifier looks up a mipmap named nation_ followed by the code, so code X gives
            // nation_X, and returns 0 when no resource has that name. An empty nation skips this,
            // and the flag keeps whatever image it had.
            int resID = getResources().getIdentifier("nation_" + listBean.getNation(), "mipmap", getPackageName());
            title_img_dem.setImageResource(resID);
        }
        title_txt.setText(listBean.getDmdName());
        long time = listBean.getInTime();
        // The stamp is rendered only to the minute by the pattern passed here.
        issue_tim.setText(TimeUtils.formatDateByStamp(time, "yyyy-MM-dd HH:mm"));
        // None of these lookups break on a match, so the last matching entry wins. Each view is
        // cleared first, so when nothing matches it shows nothing rather than the previous
        // demand's text after onNewIntent reuses this screen.
        project_sponsor_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getCodeModels().size(); i++) {
            // The sponsor line is resolved from nationTarget against the country table, not from a
            // sponsor field. Because equals is called on the table's code, a null nationTarget
            // just never matches and the line stays empty.
            if (CodeTableUtil.getCodeModels().get(i).getValCode().equals(listBean.getNationTarget())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    project_sponsor_txt.setText(CodeTableUtil.getCodeModels().get(i).getValName());
                } else {
                    project_sponsor_txt.setText(CodeTableUtil.getCodeModels().get(i).getValNameEn());
                }
            }

        }
        capital_scale_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Capital_Scalelist().size(); i++) {
            // The capital-scale table is keyed by the demand's capitalScale code; an unknown code
            // leaves the field blank.
            if (CodeTableUtil.getEm_Capital_Scalelist().get(i).getValCode().equals(listBean.getCapitalScale())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    capital_scale_txt.setText(CodeTableUtil.getEm_Capital_Scalelist().get(i).getValName());
                } else {
                    capital_scale_txt.setText(CodeTableUtil.getEm_Capital_Scalelist().get(i).getValNameEn());
                }
            }
        }
        String classF = listBean.getClassF();
        String classS = listBean.getClassS();
        project_industry_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getIndustryCodeModels().size(); i++) {
            // Both industry levels are looked up in the same industry table, classF for the first
            // level and classS for the second, so a code missing from that table leaves its line
            // empty.
            if (CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(classF)) {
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
        String nation = listBean.getNation();
        nation_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getCodeModels().size(); i++) {
            // This line shows the demand's own nation, while the sponsor line above uses
            // nationTarget; both read the same country table.
            if (CodeTableUtil.getCodeModels().get(i).getValCode().equals(nation)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    nation_txt.setText(CodeTableUtil.getCodeModels().get(i).getValName());
                } else {
                    nation_txt.setText(CodeTableUtil.getCodeModels().get(i).getValNameEn());
                }
            }

        }
        selling_way_txt.setText("");
        String sellWayCode = listBean.getBuyType();
        selling_way_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Buy_Typelist().size(); i++) {
            // The selling way comes from the buyType code, resolved against the buy-type table.
            if (CodeTableUtil.getEm_Buy_Typelist().get(i).getValCode().equals(sellWayCode)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    selling_way_txt.setText(CodeTableUtil.getEm_Buy_Typelist().get(i).getValName());
                } else {
                    selling_way_txt.setText(CodeTableUtil.getEm_Buy_Typelist().get(i).getValNameEn());
                }
            }
        }



        String status = listBean.getStatus();
        role_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Di_Statuslist().size(); i++) {
            // role_txt is first filled from the status table.
            if (CodeTableUtil.getEm_Di_Statuslist().get(i).getValCode().equals(status)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    role_txt.setText(CodeTableUtil.getEm_Di_Statuslist().get(i).getValName());
                } else {
                    role_txt.setText(CodeTableUtil.getEm_Di_Statuslist().get(i).getValNameEn());
                }
            }
        }
        String dealScale = listBean.getDealScale();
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
        String pubRol = listBean.getPubRole();
        for (int i = 0; i < CodeTableUtil.getEm_Pub_Rolelist().size(); i++) {
            // The publisher role is looked up after the status without clearing role_txt, so a
            // matching pubRole replaces the status text, and when no role matches the status text
            // stays.
            if (CodeTableUtil.getEm_Pub_Rolelist().get(i).getValCode().equals(pubRol)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    role_txt.setText(CodeTableUtil.getEm_Pub_Rolelist().get(i).getValName());
                } else {
                    role_txt.setText(CodeTableUtil.getEm_Pub_Rolelist().get(i).getValNameEn());
                }


            }
        }
        // Brief and introduction are shown as given, with no code-table lookup.
        demand_is_synopsis_txt.setDesc(listBean.getBrief());
        demand_is_introduced_txt.setDesc(listBean.getIntdc());
        String incomeCode = listBean.getBusIncome();
        operating_income_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Bus_Incomelist().size(); i++) {
            // The income code comes from busIncome and is matched against the income table; the
            // preview slots below use the same table for their amount line.
            if (CodeTableUtil.getEm_Bus_Incomelist().get(i).getValCode().equals(incomeCode)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    operating_income_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValName());
                } else {
                    operating_income_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValNameEn());
                }
            }
        }

        String netProfits = listBean.getNetProfits();
        retained_profits_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Net_Profitslist().size(); i++) {
            // The net-profit code is matched against its own table.
            if (CodeTableUtil.getEm_Net_Profitslist().get(i).getValCode().equals(netProfits)) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    retained_profits_txt.setText(CodeTableUtil.getEm_Net_Profitslist().get(i).getValName());
                } else {
                    retained_profits_txt.setText(CodeTableUtil.getEm_Net_Profitslist().get(i).getValNameEn());
                }
            }
        }
        String isProfits = listBean.getIsProfits();
        // isProfits must be non-null because equals is called on it. Only this exact code checks
        // the box; any other value unchecks it, so a reused screen never keeps an earlier check.
        if (isProfits.equals("13900001")) {
            whether_the_profit_checkBox.setChecked(true);
        } else {
            whether_the_profit_checkBox.setChecked(false);
        }
        ebida_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEBITDAlist().size(); i++) {
            // The EBITDA code is re-read from listBean on each pass of the scan.
            if (CodeTableUtil.getEBITDAlist().get(i).getValCode().equals(listBean.getEbitda())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    ebida_txt.setText(CodeTableUtil.getEBITDAlist().get(i).getValName());
                } else {
                    ebida_txt.setText(CodeTableUtil.getEBITDAlist().get(i).getValNameEn());
                }
            }
        }


    }

    /**
     * Binds the preview views and the see-more link. It is called only from success with a
     * non-empty list, and before initOtherData, which writes to these views; each later success
     * rebinds them and replaces the listener.
     */
    private void initOtherView() {
        demand_attention = findViewById(R.id.demand_attention);
        detail_view_one = findViewById(R.id.detail_view_one);
        detail_view_two = findViewById(R.id.detail_view_two);
        head_img = findViewById(R.id.head_img);
        head_img_two = findViewById(R.id.head_img_two);
        name_text = findViewById(R.id.name_text);
        detail_txt = findViewById(R.id.detail_txt);
        country_txt = findViewById(R.id.country_txt);
        money_txt = findViewById(R.id.money_txt);
        name_text_two = findViewById(R.id.name_text_two);
        detail_txt_two = findViewById(R.id.detail_txt_two);
        country_txt_two = findViewById(R.id.country_txt_two);
        money_txt_two = findViewById(R.id.money_txt_two);
        arrow_down3 = findViewById(R.id.arrow_down3);

        demand_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DemandDetailsActivity.this, ListQueryActivity.class);
                // The listener reads the beanArrayList field when tapped, so it passes the list
                // from the latest success, in full rather than only the two entries shown.
                // ArrayList is Serializable, which putExtra needs here.
                intent.putExtra("demandList", beanArrayList);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the request map for demands of this demand's publisher: the top level carries the app
     * language and the paging and ordering flags, and the nested params map carries inPerNo from
     * listBean. It is handed to the presenter and nothing is returned; the result arrives through
     * success or showFailedError.
     */
    private void getInitadta() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lang", HighMoApplication.LanguageConfig);
        map.put("isPage", false);
        map.put("orderDesc", "asc");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("inPerNo", listBean.getInPerNo());
        map.put("params", hashMap);
        persenter.demListData(map);
    }

    /**
     * Receives the publisher's demands. The cast requires getList to return an ArrayList, and the
     * result is kept in beanArrayList for the preview slots and the see-more link.
     */
    @Override
    public void success(DemandBaseModel demandBaseModels) {
        beanArrayList = (ArrayList<DemandBaseModel.ListBean>) demandBaseModels.getList();
        // On a null or empty list, other_one is hidden and initOtherView is not called.
        if (beanArrayList != null && beanArrayList.size() > 0) {
            // initOtherView must come before initOtherData, because initOtherData writes to the
            // views and demand_attention that initOtherView binds.
            other_one.setVisibility(View.VISIBLE);
            initOtherView();
            initOtherData();
        } else {
            other_one.setVisibility(View.GONE);
        }
    }

    /**
     * Fills preview slot one from index 0 and, when present, slot two from index 1, using the same
     * table scans as initData: the country line from nationTarget and the amount line from
     * busIncome. With 1 entry, only slot one shows and the link is hidden. With 2 entries, both
     * slots show and the link is hidden. With 3 or more, both slots show, along with
     * demand_attention and arrow_down3.
     */
    private void initOtherData() {
        // Precondition: beanArrayList holds at least one entry, which success checks before
        // calling. An empty nation leaves head_img unchanged.
        if (!TextUtils.isEmpty(beanArrayList.get(0).getNation())) {
            int resID = getResources().getIdentifier("nation_" + beanArrayList.get(0).getNation(), "mipmap", getPackageName());
            head_img.setImageResource(resID);
        }

        name_text.setText(beanArrayList.get(0).getDmdName());
        // The preview text is the entry's brief, not its introduction.
        detail_txt.setText(beanArrayList.get(0).getBrief());
        country_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getCodeModels().size(); i++) {
            if (CodeTableUtil.getCodeModels().get(i).getValCode().equals(beanArrayList.get(0).getNationTarget())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    country_txt.setText(CodeTableUtil.getCodeModels().get(i).getValName());
                } else {
                    country_txt.setText(CodeTableUtil.getCodeModels().get(i).getValNameEn());
                }
            }

        }
        money_txt.setText("");
        for (int i = 0; i < CodeTableUtil.getEm_Bus_Incomelist().size(); i++) {
            if (CodeTableUtil.getEm_Bus_Incomelist().get(i).getValCode().equals(beanArrayList.get(0).getBusIncome())) {
                if (HighMoApplication.LanguageConfig.equals("CN")) {
                    money_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValName());
                } else {
                    money_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValNameEn());
                }
            }
        }

        // Tapping opens DemandDetailsActivity again with this entry as demandData. The entry is
        // read from the field when tapped, and whether a new screen or onNewIntent receives it
        // depends on the activity's launch mode.
        detail_view_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DemandDetailsActivity.this, DemandDetailsActivity.class);
                intent.putExtra("demandData", beanArrayList.get(0));
                startActivity(intent);
            }
        });
        // Slot two is shown only when a second entry exists, and hidden again for a shorter list.
        if (beanArrayList.size() > 1) {
            detail_view_two.setVisibility(View.VISIBLE);
            // Same flag lookup as slot one, using index 1; an empty nation leaves head_img_two
            // unchanged.
            if (!TextUtils.isEmpty(beanArrayList.get(1).getNation())) {
                int resID = getResources().getIdentifier("nation_" + beanArrayList.get(1).getNation(), "mipmap", getPackageName());
                head_img_two.setImageResource(resID);
            }
            name_text_two.setText(beanArrayList.get(1).getDmdName());
            detail_txt_two.setText(beanArrayList.get(1).getBrief());
            country_txt_two.setText("");
            for (int i = 0; i < CodeTableUtil.getCodeModels().size(); i++) {
                if (CodeTableUtil.getCodeModels().get(i).getValCode().equals(beanArrayList.get(1).getNationTarget())) {
                    if (HighMoApplication.LanguageConfig.equals("CN")) {
                        country_txt_two.setText(CodeTableUtil.getCodeModels().get(i).getValName());
                    } else {
                        country_txt_two.setText(CodeTableUtil.getCodeModels().get(i).getValNameEn());
                    }
                }
            }


            money_txt_two.setText("");
            for (int i = 0; i < CodeTableUtil.getEm_Bus_Incomelist().size(); i++) {
                if (CodeTableUtil.getEm_Bus_Incomelist().get(i).getValCode().equals(beanArrayList.get(1).getBusIncome())) {
                    if (HighMoApplication.LanguageConfig.equals("CN")) {
                        money_txt_two.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValName());
                    } else {
                        money_txt_two.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValNameEn());
                    }
                }
            }
            // Like slot one, this reads index 1 from the current list when tapped.
            detail_view_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DemandDetailsActivity.this, DemandDetailsActivity.class);
                    intent.putExtra("demandData", beanArrayList.get(1));
                    startActivity(intent);
                }
            });
        } else {
            detail_view_two.setVisibility(View.GONE);
        }
        // The link and its arrow appear only when the list holds more demands than the two slots
        // can show.
        if (beanArrayList.size() > 2) {
            demand_attention.setVisibility(View.VISIBLE);
            arrow_down3.setVisibility(View.VISIBLE);
        } else {
            demand_attention.setVisibility(View.GONE);
            arrow_down3.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only listBean is replaced here. setIntent is not called, so getIntent() still returns
        // the intent that first started this screen.
        super.onNewIntent(intent);
        listBean = (DemandBaseModel.ListBean) intent.getSerializableExtra("demandData");
        // A new intent without demandData leaves the displayed fields as they were.
        if (listBean != null) {
            // Re-running initData sends a new request for other demands and refills the fields.
            initData();

        }
    }

    @Override
    public void showLoading() {
        // The loading callbacks of IDemandFragment map straight onto BaseActivity's progress
        // dialog.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showFailedError(String msg) {
        // On failure only the dialog is dismissed: msg is not shown, and other_one keeps whatever
        // visibility it had.
        dismissProgressDialog();
    }

}
