/*
 * Shows the details of one roadshow item that the caller passes as a serializable intent extra,
 * and offers two actions on it. initContentView inflates the layout and reads the item into
 * listBean. initView binds the views, sets the banner height and wires the two buttons. initData
 * fills the views, turning most coded fields into labels by scanning CodeTableUtil tables and
 * choosing the Chinese or English name from HighMoApplication.LanguageConfig. initData
 * dereferences listBean and the bound views, so it depends on both earlier methods having run
 * first.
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
import com.news.highmo.model.FaceToFceModel;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.ui.myActivity.MyDemandActivity;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.TimeUtils;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.CollapsibleTextView;
import com.news.highmo.views.DialogUtils;
import com.news.highmo.views.timeselector.Utils.TextUtil;

public class FaceToFaceDetailsActivity extends BaseActivity {
    private ImageView title_img;
    private TextView title_txt,issue_tim,see_pmin,watch_txt;
    private TextView project_industry_txt,project_industry_son_txt,nation_txt,selling_way_txt,role_txt;
    private TextView operating_income_txt,retained_profits_txt,open_manner_txt,project_stage_txt;
    private TextView ebida_txt;
    private TextView project_sponsor_txt;
    private CheckBox is_unique_checkBox,is_holdings_checkBox,whether_the_profit_checkBox;
    private CollapsibleTextView project_introduction_txt;
    private CollapsibleTextView project_intro_txt;
    private CollapsibleTextView project_companyn_txt;
    private CollapsibleTextView project_potential_txt;
    private Button interview_soon_btn,send_interest_letter_btn;
    /**
     * Holds the value from ToolUtils.getPhoneWeight; it is used only to derive the banner image
     * height in initView.
     */
    private int pxWeight;
    /**
     * The item being displayed, set once in initContentView and then read by both click handlers
     * and by initData.
     */
    private FaceToFceModel.ListBean listBean;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.face_to_face_details_view);
        // Reads the extra stored under the key "roadshowData". The cast requires the sender to
        // have put a FaceToFceModel.ListBean under that key.
        listBean =(FaceToFceModel.ListBean)getIntent().getSerializableExtra("roadshowData");
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.road_details);
        titleRight(1);
        title_img=findViewById(R.id.title_img);
        interview_soon_btn=findViewById(R.id.interview_soon_btn);
        send_interest_letter_btn=findViewById(R.id.send_interest_letter_btn);
        pxWeight = ToolUtils.getPhoneWeight(this);
        // The cast assumes the banner's parent is a LinearLayout. The height is set to three
        // fifths of pxWeight, multiplying before the integer division: 1080 gives 3240 / 5 = 648.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title_img.getLayoutParams();
        params.height=(pxWeight *3)/5;
        title_img.setLayoutParams(params);
        title_txt=findViewById(R.id.title_txt);
        issue_tim=findViewById(R.id.issue_tim);
        see_pmin=findViewById(R.id.see_pmin);
        watch_txt=findViewById(R.id.watch_txt);
        project_industry_txt=findViewById(R.id.project_industry_txt);
        project_industry_son_txt=findViewById(R.id.project_industry_son_txt);
        nation_txt=findViewById(R.id.nation_txt);
        selling_way_txt=findViewById(R.id.selling_way_txt);
        role_txt=findViewById(R.id.role_txt);
        operating_income_txt=findViewById(R.id.operating_income_txt);
        retained_profits_txt=findViewById(R.id.retained_profits_txt);
        open_manner_txt=findViewById(R.id.open_manner_txt);
        project_stage_txt=findViewById(R.id.project_stage_txt);
        is_unique_checkBox=findViewById(R.id.is_unique_checkBox);
        is_holdings_checkBox=findViewById(R.id.is_holdings_checkBox);
        whether_the_profit_checkBox=findViewById(R.id.whether_the_profit_checkBox);
        ebida_txt=findViewById(R.id.ebida_txt);
        project_introduction_txt=findViewById(R.id.project_introduction_txt);
        project_intro_txt=findViewById(R.id.project_intro_txt);
        project_companyn_txt=findViewById(R.id.project_companyn_txt);
        project_potential_txt=findViewById(R.id.project_potential_txt);
        //立即面谈
        interview_soon_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: a logged-out user gets the login dialog, and a
                // logged-in user without info data gets the organizing-data dialog. Only when both
                // flags pass does it open MyDemandActivity for this item's itemNo, with the extra
                // isWhat set to 1.
                if (ConstantUtils.isLogin){
                    if (ConstantUtils.isHaveInfoData){
                        Intent intent = new Intent(FaceToFaceDetailsActivity.this,MyDemandActivity.class);
                        intent.putExtra("itemNo",listBean.getItemNo());
                        intent.putExtra("isWhat",1);
                        startActivity(intent);
                    }else{
                        DialogUtils.organizingDataDialog(FaceToFaceDetailsActivity.this);
                    }
                }else{
                    DialogUtils.loginDialog(FaceToFaceDetailsActivity.this);
                }
            }
        });
        //发送兴趣函
        send_interest_letter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same login and info-data gating as the interview button. It also opens
                // MyDemandActivity with the itemNo, but adds no isWhat extra, so the receiving
                // screen can tell the two entry points apart.
                if (ConstantUtils.isLogin){
                    if (ConstantUtils.isHaveInfoData){
                        Intent intent = new Intent(FaceToFaceDetailsActivity.this,MyDemandActivity.class);
                        intent.putExtra("itemNo",listBean.getItemNo());
                        startActivity(intent);
                    }else{
                        DialogUtils.organizingDataDialog(FaceToFaceDetailsActivity.this);
                    }
                }else{
                    DialogUtils.loginDialog(FaceToFaceDetailsActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The logo path is appended to BaseApiService.URL, so it must be relative to that base.
        // Glide loads it with the application instance rather than this activity. When the path is
        // null, the image keeps whatever the layout set.
        if(listBean.getLogoUrl()!= null){
            Glide.with(HighMoApplication.getInstance()).load(BaseApiService.URL+listBean.getLogoUrl()).into(title_img);
        }
        title_txt.setText(listBean.getItemName());
        // getRodTime returns a long timestamp, which TimeUtils formats as "yyyy-MM-dd HH:mm" for
        // the issue time.
        long time = listBean.getRodTime();
        issue_tim.setText(TimeUtils.formatDateByStamp(time,"yyyy-MM-dd HH:mm"));
        // Only two status codes change watch_txt. The first shows it with its layout text; the
        // second swaps in the replay string before showing it. Any other status, or an empty one,
        // leaves its visibility as the layout set it.
        if(!TextUtil.isEmpty(listBean.getRodStatus())){
            if(listBean.getRodStatus().equals("36100004")){
                watch_txt.setVisibility(View.VISIBLE);
            }else if(listBean.getRodStatus().equals("36100002")){
                watch_txt.setText(R.string.replay);
                watch_txt.setVisibility(View.VISIBLE);
            }
        }
        String rodStatus =listBean.getRodStatus();
        if(!TextUtil.isEmpty(rodStatus)){
            // Scans the whole road status table without breaking, so if several entries share the
            // code, the last match sets the text. If nothing matches, see_pmin keeps its layout
            // text. LanguageConfig must equal exactly "CN" to get valName; every other value gets
            // valNameEn.
            for (int i=0;i<CodeTableUtil.getRoad_statuslist().size();i++){
                if(CodeTableUtil.getRoad_statuslist().get(i).getValCode().equals(rodStatus)){
                   if(HighMoApplication.LanguageConfig.equals("CN")){
                       see_pmin.setText(CodeTableUtil.getRoad_statuslist().get(i).getValName());
                   }else {
                       see_pmin.setText(CodeTableUtil.getRoad_statuslist().get(i).getValNameEn());
                   }
                }
            }
        }
        // Both industry codes are looked up in the same industry table: classF fills the industry
        // label and classS the sub-industry label. equals is called on the table's code, so a null
        // field just finds no match.
        String classF =listBean.getClassF();
        String classS =listBean.getClassS();
        for (int i=0;i<CodeTableUtil.getIndustryCodeModels().size();i++){
            if(CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(classF)){
                if(HighMoApplication.LanguageConfig.equals("CN")){
                    project_industry_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                }else{
                    project_industry_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                }
            }
        }

        for (int i=0;i<CodeTableUtil.getIndustryCodeModels().size();i++){
            if(CodeTableUtil.getIndustryCodeModels().get(i).getValCode().equals(classS)){
                if(HighMoApplication.LanguageConfig.equals("CN")){
                    project_industry_son_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValName());
                }else{
                    project_industry_son_txt.setText(CodeTableUtil.getIndustryCodeModels().get(i).getValNameEn());
                }

            }
        }
        // The nation code is resolved against the general code table, with the same no-break,
        // last-match-wins, CN-or-English rule.
        String nation =listBean.getNation();
        for (int i=0;i<CodeTableUtil.getCodeModels().size();i++){
            if(CodeTableUtil.getCodeModels().get(i).getValCode().equals(nation)){
                if(HighMoApplication.LanguageConfig.equals("CN")){
                    nation_txt.setText(CodeTableUtil.getCodeModels().get(i).getValName());
                }else {
                    nation_txt.setText(CodeTableUtil.getCodeModels().get(i).getValNameEn());
                }
            }
        }
        // Resolves the sell-way code the same way, leaving selling_way_txt unchanged when the code
        // is missing or unknown.
        String sellWayCode =listBean.getSellWay();
        for (int i=0;i<CodeTableUtil.getEm_Sell_Waylist().size();i++){
            if(CodeTableUtil.getEm_Sell_Waylist().get(i).getValCode().equals(sellWayCode)){
                if(HighMoApplication.LanguageConfig.equals("CN")){
                    selling_way_txt.setText(CodeTableUtil.getEm_Sell_Waylist().get(i).getValName());
                }else{
                    selling_way_txt.setText(CodeTableUtil.getEm_Sell_Waylist().get(i).getValNameEn());
                }
            }
        }
        // Resolves the open-manner code against its own table into open_manner_txt.
        String openmanner =listBean.getOpenManner();
        for (int i=0;i<CodeTableUtil.getOpen_Mannerlist().size();i++){
            if(CodeTableUtil.getOpen_Mannerlist().get(i).getValCode().equals(openmanner)){
                if(HighMoApplication.LanguageConfig.equals("CN")){
                    open_manner_txt.setText(CodeTableUtil.getOpen_Mannerlist().get(i).getValName());
                }else{
                    open_manner_txt.setText(CodeTableUtil.getOpen_Mannerlist().get(i).getValNameEn());
                }

            }
        }
        // Resolves the publishing role code into role_txt.
        String pubRol =listBean.getPubRole();
        for (int i=0;i<CodeTableUtil.getEm_Pub_Rolelist().size();i++){
            if(CodeTableUtil.getEm_Pub_Rolelist().get(i).getValCode().equals(pubRol)){
                if(HighMoApplication.LanguageConfig.equals("CN")){
                    role_txt.setText(CodeTableUtil.getEm_Pub_Rolelist().get(i).getValName());
                }else{
                    role_txt.setText(CodeTableUtil.getEm_Pub_Rolelist().get(i).getValNameEn());
                }
            }
        }
        // Resolves the business income band code into operating_income_txt.
        String incomeCode =listBean.getBusIncome();
        for (int i=0;i<CodeTableUtil.getEm_Bus_Incomelist().size();i++){
            if(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValCode().equals(incomeCode)){
                if(HighMoApplication.LanguageConfig.equals("CN")){
                    operating_income_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValName());
                }else{
                    operating_income_txt.setText(CodeTableUtil.getEm_Bus_Incomelist().get(i).getValNameEn());
                }
            }
        }
        // Resolves the net profits band code into retained_profits_txt.
        String netProfits =listBean.getNetProfits();
        for (int i=0;i<CodeTableUtil.getEm_Net_Profitslist().size();i++){
            if(CodeTableUtil.getEm_Net_Profitslist().get(i).getValCode().equals(netProfits)){
                if(HighMoApplication.LanguageConfig.equals("CN")){
                    retained_profits_txt.setText(CodeTableUtil.getEm_Net_Profitslist().get(i).getValName());
                }else{
                    retained_profits_txt.setText(CodeTableUtil.getEm_Net_Profitslist().get(i).getValNameEn());
                }
            }
        }
        // Unlike the fields above, this is not looked up in a table. Exactly "13900001" checks the
        // box and any other non-null value clears it. When the value is null, the box keeps its
        // layout state.
        String isProfits =listBean.getIsProfits();
        if(listBean.getIsProfits()!=null){
            if(isProfits.equals("13900001")){
                whether_the_profit_checkBox.setChecked(true);
            }else{
                whether_the_profit_checkBox.setChecked(false);
            }
        }

        // The EBITDA code is read straight from listBean on each pass rather than cached in a
        // local, then resolved like the other coded fields.
        for (int i=0;i<CodeTableUtil.getEBITDAlist().size();i++){
            if(CodeTableUtil.getEBITDAlist().get(i).getValCode().equals(listBean.getEbitda())){
                if(HighMoApplication.LanguageConfig.equals("CN")){
                    ebida_txt.setText(CodeTableUtil.getEBITDAlist().get(i).getValName());
                }else{
                    ebida_txt.setText(CodeTableUtil.getEBITDAlist().get(i).getValNameEn());
                }
            }
        }
        // The roadshow brief is always handed to the collapsible view, even when empty. The item
        // point is set only when TextUtil reports it as non-empty.
        project_introduction_txt.setDesc(listBean.getRodBrief());

       if(!TextUtil.isEmpty(listBean.getItemPoint())){
           project_intro_txt.setDesc(listBean.getItemPoint());
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
