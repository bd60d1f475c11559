/*
 * Shows and edits the signed-in user's profile, loading it through MyOtherListPresenter, which
 * reports back through the ILoginView callbacks. A single PersonInformationModel field holds every
 * pending edit. Text fields come back from EditingInformationActivity or SaveEmailActivity as
 * activity results keyed by intentFlag, while profession and language are picked in one shared
 * WheelPop. saveData checks the required fields in a fixed order and sends them as a string map.
 * succeed tells a save from a load by whether the result's text is "SAVE_SUCCESS". initData uses
 * the presenter, views and language labels set up by initContentView and initView, so those two
 * must run first.
 */
package com.news.highmo.ui.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;
import com.news.highmo.model.PersonInformationModel;
import com.news.highmo.presenter.MyOtherListPresenter;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.LoginActivity;
import com.news.highmo.ui.uiInterface.ILoginView;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToastCustom;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.WheelPop;
import com.news.highmo.views.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyPersonalInformationActivity extends BaseActivity implements ILoginView
{
    private RelativeLayout per_name_relative;
    private RelativeLayout per_nick_name_relative;
    private RelativeLayout per_profession_relative;
    private RelativeLayout per_company_relative;
    private RelativeLayout per_accounts_relative;
    private RelativeLayout phone_num_relative;
    private RelativeLayout email_num_relative;
    private RelativeLayout postion_relative;
    private RelativeLayout job_phone_relative;
    private RelativeLayout language_relative;

    private TextView per_name_txt;
    private TextView per_nick_name_txt;
    private TextView per_profession_txt;
    private TextView per_company_txt;
    private TextView per_accounts_txt;
    private TextView phone_num__txt;
    private TextView email_num_txt;
    private TextView postion_txt;
    private TextView job_phone_txt;
    private TextView language_txt;
    private Button exit_accounts_btn;

    /**
     * One listener instance serves all ten rows and the logout button, branching on the clicked
     * view's id.
     */
    private MyOnClick myOnclick;
    private MyOtherListPresenter allPresenter;
    /**
     * Starts as an empty model so edits made before the profile loads have a place to go; succeed
     * replaces it with the loaded model, which drops those edits.
     */
    private PersonInformationModel model = new PersonInformationModel();
    /**
     * Profession names in the current language, aligned by index with contentStr so one wheel
     * position gives both the shown name and its code; stays null if no job entry has a name.
     */
    private  String[] oneWheelData;
    private WheelPop industryPop;
    private ArrayList<CodeTableModel> contentStr = new ArrayList<CodeTableModel>();

    /**
     * Request code of the last editor launched, from 101 to 108; onActivityResult matches it again
     * to choose which field the returned value fills.
     */
    private int intentFlag;

    /**
     * Index 0 holds the Chinese label and index 1 the English one, matching the positions the
     * language wheel reports.
     */
    private String[] lanhuages = new String[2];
    /**
     * Read from the "regflag" extra with a default of 0; only the value 1 sends the user on to
     * HomeActivity after a successful save.
     */
    private int regflag;


    @Override
    public void initContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.my_personal_info_activity_view);
        myOnclick = new MyOnClick();
        allPresenter = new MyOtherListPresenter(this);
        lanhuages[0] = getResources().getString(R.string.chinese);
        lanhuages[1] = getResources().getString(R.string.english);
    }

    @Override
    public void initView()
    {
        titleLiftFinishAndTitleText(R.string.my_personal_information);
        titleRight(3);
        per_name_relative = findViewById(R.id.per_name_relative);
        per_name_relative.setOnClickListener(myOnclick);
        per_nick_name_relative = findViewById(R.id.per_nick_name_relative);
        per_nick_name_relative.setOnClickListener(myOnclick);
        per_profession_relative = findViewById(R.id.per_profession_relative);
        per_profession_relative.setOnClickListener(myOnclick);
        per_company_relative = findViewById(R.id.per_company_relative);
        per_company_relative.setOnClickListener(myOnclick);
        per_accounts_relative = findViewById(R.id.per_accounts_relative);
        per_accounts_relative.setOnClickListener(myOnclick);
        phone_num_relative = findViewById(R.id.phone_num_relative);
        phone_num_relative.setOnClickListener(myOnclick);
        email_num_relative = findViewById(R.id.email_num_relative);
        email_num_relative.setOnClickListener(myOnclick);
        postion_relative = findViewById(R.id.postion_relative);
        postion_relative.setOnClickListener(myOnclick);
        job_phone_relative = findViewById(R.id.job_phone_relative);
        job_phone_relative.setOnClickListener(myOnclick);
        language_relative = findViewById(R.id.language_relative);
        language_relative.setOnClickListener(myOnclick);
        per_name_txt = findViewById(R.id.per_name_txt);
        per_nick_name_txt = findViewById(R.id.per_nick_name_txt);
        per_profession_txt = findViewById(R.id.per_profession_txt);
        per_company_txt = findViewById(R.id.per_company_txt);
        per_accounts_txt = findViewById(R.id.per_accounts_txt);
        phone_num__txt = findViewById(R.id.phone_num__txt);
        email_num_txt = findViewById(R.id.email_num_txt);
        postion_txt = findViewById(R.id.postion_txt);
        job_phone_txt = findViewById(R.id.job_phone_txt);
        language_txt = findViewById(R.id.language_txt);
        exit_accounts_btn = findViewById(R.id.exit_accounts_btn);
        exit_accounts_btn.setOnClickListener(myOnclick);
        // The title-bar save action runs saveData, which calls the presenter only once every
        // required field passes.
        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
    }

    @Override
    public void initData()
    {
         regflag = getIntent().getIntExtra("regflag",0);
        // The loaded profile arrives through succeed, which shows it through setData.
        allPresenter.personInformation(ConstantUtils.custNo, true);
        // Builds the profession lists before the wheel is created, so both are ready when a row is
        // tapped.
        initIndustryDatas();

        industryPop = new WheelPop(MyPersonalInformationActivity.this);
        getLanguage();
        // The email is seeded from the login number so the row shows a value; setData overwrites
        // it only with a non-empty loaded email.
        model.setEmail(ConstantUtils.loginNo);
        email_num_txt.setText(model.getEmail());

    }

    private void getLanguage()
    {
        // "CN" selects the Chinese label and "US" the English one; any other non-empty value
        // leaves the label unchanged. When LanguageConfig is empty, the method calls
        // changeAppLanguage and then calls itself to check the value again.
        if (!TextUtil.isEmpty(HighMoApplication.LanguageConfig))
        {
            if (HighMoApplication.LanguageConfig.equals("CN"))
            {
                language_txt.setText(R.string.chinese);
            } else if (HighMoApplication.LanguageConfig.equals("US"))
            {
                language_txt.setText(R.string.english);
            }
        }else {
            changeAppLanguage();
            getLanguage();
        }
    }

    /**
     * Load and save failures are ignored here; the views keep whatever they already showed.
     */
    @Override
    public void showFailedError(String msg)
    {

    }

    @Override
    public void succeed(Object data)
    {
        // Any non-null result marks the user as having profile data, both in saved preferences and
        // in ConstantUtils. A result whose text is "SAVE_SUCCESS" is a finished save and leads to
        // HomeActivity only when regflag is 1; anything else is cast to PersonInformationModel and
        // shown. A null result clears the flag in both places.
        if (data != null)
        {
            ToolUtils.saveDateBoolean("isHaveInfoData",true);
            ConstantUtils.isHaveInfoData = true;
            if("SAVE_SUCCESS".equals(data.toString())){
                if(regflag == 1){
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                }
            }else {
                // Replacing the model here discards any edits not yet saved.
                model = (PersonInformationModel) data;
                setData();
            }
        }else {
            ToolUtils.saveDateBoolean("isHaveInfoData",false);
            ConstantUtils.isHaveInfoData = false;
        }



    }

    @Override
    public void showLoading()
    {
        // Loading state is shown with BaseActivity's progress dialog.
        super.showProgressDialog();
    }

    @Override
    public void hideLoading()
    {
        super.dismissProgressDialog();
    }



    class MyOnClick implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // Rows for free-text fields open EditingInformationActivity with the row's title
            // string and set intentFlag. Profession and language open the wheel instead and leave
            // intent null, so nothing is launched for them. For example, tapping the company row
            // sets intentFlag to 105, and its result later fills the model's company.
            Intent intent = null;
            switch (v.getId())
            {
                case R.id.per_name_relative:
                    intent = new Intent(MyPersonalInformationActivity.this, EditingInformationActivity.class);
                    intent.putExtra("titlename", R.string.name);
                    intentFlag = 101;
                    break;
                case R.id.per_nick_name_relative:
                    intent = new Intent(MyPersonalInformationActivity.this, EditingInformationActivity.class);
                    intent.putExtra("titlename", R.string.nickname);
                    intentFlag = 102;
                    break;
                case R.id.per_profession_relative:
                    // The wheel is shared with the language row, so its data and listener are
                    // reset each time it opens.
                    industryPop.setUpData(oneWheelData);
                    industryPop.showPop(per_profession_relative);
                    industryPop.setSelectAddressInterface(new WheelPop.SelectAddressInterface() {
                        @Override
                        public void selectaddress(int position) {
                            // The position indexes contentStr and oneWheelData alike; for position
                            // 2, the code of the third listed job goes into the model and its name
                            // goes onto the row.
                            model.setJobs(contentStr.get(position).getValCode());
                            per_profession_txt.setText(oneWheelData[position]);

                        }
                    });


                    break;
                case R.id.phone_num_relative:
                    intent = new Intent(MyPersonalInformationActivity.this, EditingInformationActivity.class);
                    intent.putExtra("titlename", R.string.phone_num);
                    intentFlag = 103;
                    break;
                case R.id.email_num_relative:
                    String email = email_num_txt.getText().toString();
                    intent = new Intent(MyPersonalInformationActivity.this, SaveEmailActivity.class);
                    // The current email is passed to SaveEmailActivity only when the row is not
                    // empty.
                    if (!TextUtil.isEmpty(email))
                    {
                        intent.putExtra("email", email);
                    }
                    intentFlag = 104;
                    break;
                case R.id.per_company_relative:
                    intent = new Intent(MyPersonalInformationActivity.this, EditingInformationActivity.class);
                    intent.putExtra("titlename", R.string.company);
                    intentFlag = 105;
                    break;
                case R.id.postion_relative:
                    intent = new Intent(MyPersonalInformationActivity.this, EditingInformationActivity.class);
                    intent.putExtra("titlename", R.string.post);
                    intentFlag = 106;
                    break;
                case R.id.job_phone_relative:
                    intent = new Intent(MyPersonalInformationActivity.this, EditingInformationActivity.class);
                    intent.putExtra("titlename", R.string.job_phone);
                    intentFlag = 107;
                    break;
                case R.id.per_accounts_relative:
                    intent = new Intent(MyPersonalInformationActivity.this, EditingInformationActivity.class);
                    intent.putExtra("titlename", R.string.accounts);
                    intentFlag = 108;
                    break;
                case R.id.language_relative:

                    industryPop.setUpData(lanhuages);
                    industryPop.showPop(language_relative);
                    industryPop.setSelectAddressInterface(new WheelPop.SelectAddressInterface() {
                        @Override
                        public void selectaddress(int position) {
                            // Position 0 means Chinese, which stores "CN" in memory and saves "zh"
                            // under "language"; any other position means English ("US" and "en").
                            if(position==0){
                                HighMoApplication.LanguageConfig = "CN";
                                ToolUtils.saveDate("language", "zh");
                            }else{
                                HighMoApplication.LanguageConfig = "US";
                                ToolUtils.saveDate("language", "en");
                            }
                            language_txt.setText(lanhuages[position]);
                            // changeLanguage reads the value just saved under "language", so the
                            // save must happen first.
                            changeLanguage();
                        }
                    });


                    break;
                case R.id.exit_accounts_btn:
                    // After logout, a local "EMMC_LOGIN_STATE" broadcast reaches any registered
                    // receivers; then the login screen opens from the application context and this
                    // screen closes.
                    ToolUtils.exitLogin();
                    Intent it = new Intent();
                    it.setAction("EMMC_LOGIN_STATE");
                    LocalBroadcastManager.getInstance(MyPersonalInformationActivity.this).sendBroadcast(it);
                    startActivity(new Intent(HighMoApplication.getInstance(), LoginActivity.class));
                    MyPersonalInformationActivity.this.finish();
                    break;
            }
            if (intent != null)
            {
                // Only the editor rows reach this point with an intent; the request code is the
                // intentFlag chosen above.
                startActivityForResult(intent, intentFlag);
            }

        }
    }

    private void saveData()
    {
        // Stops at the first empty required field, checking profession, name, nickname, phone,
        // company, position, work phone and account in that order, and shows that field's label
        // followed by the no_empty text. When all fields pass, it sends ten keys: the language,
        // the custNo and the eight checked fields. The email is neither checked nor sent.
        if (model != null)
        {
            if (TextUtil.isEmpty(model.getJobs()))
            {
                ToastCustom.makeText(this, getString(R.string.profession) + getString(R.string.no_empty));
                return;
            }
            if (TextUtil.isEmpty(model.getCustName()))
            {
                ToastCustom.makeText(this, getString(R.string.name) + getString(R.string.no_empty));
                return;
            }
            if (TextUtil.isEmpty(model.getPetName()))
            {
                ToastCustom.makeText(this, getString(R.string.nickname) + getString(R.string.no_empty));
                return;
            }
            if (TextUtil.isEmpty(model.getPhone()))
            {
                ToastCustom.makeText(this, getString(R.string.phone_num) + getString(R.string.no_empty));
                return;
            }
            if (TextUtil.isEmpty(model.getCompany()))
            {
                ToastCustom.makeText(this, getString(R.string.company) + getString(R.string.no_empty));
                return;
            }

            if (TextUtil.isEmpty(model.getPostion()))
            {
                ToastCustom.makeText(this, getString(R.string.post) + getString(R.string.no_empty));
                return;
            }
            // Work phone and account are checked both for null and through their toString() text,
            // because they are converted with toString() when saved and shown.
            if (model.getWorkPhone() == null || "".equals(model.getWorkPhone().toString()))
            {
                ToastCustom.makeText(this, getString(R.string.job_phone) + getString(R.string.no_empty));
                return;
            }
            if (model.getIdNo() == null || "".equals(model.getIdNo().toString()))
            {
                ToastCustom.makeText(this, getString(R.string.accounts) + getString(R.string.no_empty));
                return;
            }
        } else
        {
            return;
        }
        Map<String, String> mMap = new HashMap<>();
        // "lang" carries LanguageConfig, which is "CN" or "US" when set from this screen.
        mMap.put("lang",HighMoApplication.LanguageConfig);
        mMap.put("custNo", ConstantUtils.custNo);
        mMap.put("jobs", model.getJobs());
        mMap.put("custName", model.getCustName());
        mMap.put("petName", model.getPetName());
        mMap.put("phone", model.getPhone());
        mMap.put("company", model.getCompany());
        mMap.put("postion", model.getPostion());
        mMap.put("workPhone", model.getWorkPhone().toString());
        mMap.put("idNo", model.getIdNo().toString());
        allPresenter.savePersonInformation(mMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with a non-null "values" string change anything; the request code
        // chooses the field, which is stored in the model and shown at once. A cancelled editor
        // leaves the model and view unchanged.
        if (resultCode == RESULT_OK)
        {
            String value = data.getStringExtra("values");
            if (value != null)
            {
                switch (requestCode)
                {
                    case 101://姓名
                        model.setCustName(value);
                        per_name_txt.setText("" + model.getCustName());
                        break;
                    case 102://昵称
                        model.setPetName(value);
                        per_nick_name_txt.setText("" + model.getPetName());
                        break;
                    case 103://手机
                        model.setPhone(value);
                        phone_num__txt.setText(model.getPhone());
                        break;
                    case 104://邮箱
                        model.setEmail(value);
                        email_num_txt.setText("" + model.getEmail());
                        break;
                    case 105://公司
                        model.setCompany(value);
                        per_company_txt.setText("" + model.getCompany());
                        break;
                    case 106://岗位
                        model.setPostion(value);
                        postion_txt.setText("" + model.getPostion());
                        break;
                    case 107://工作电话
                        model.setWorkPhone(value);
                        job_phone_txt.setText(model.getWorkPhone().toString());
                        break;
                    case 108://账号
                        model.setIdNo(value);
                        per_accounts_txt.setText(model.getIdNo().toString());
                        break;
                }
            }
        }
    }

	
	    private void setData()
    {
        // Each row is filled only from a non-empty model value, so a row without a loaded value
        // keeps its earlier text, such as the seeded email. The profession code is looked up in
        // the job code table and shown with the Chinese name for "CN" or the English name
        // otherwise; a code that is not found leaves the row unchanged.
        if (model.getJobs() != null && !TextUtils.isEmpty(model.getJobs()))
        {
            for (int i = 0; i < CodeTableUtil.getCust_joblist().size(); i++)
            {
                if (CodeTableUtil.getCust_joblist().get(i).getValCode().equals(model.getJobs()))
                {
                    if (HighMoApplication.LanguageConfig.equals("CN"))
                        per_profession_txt.setText(CodeTableUtil.getCust_joblist().get(i).getValName());
                    else
                        per_profession_txt.setText(CodeTableUtil.getCust_joblist().get(i).getValNameEn());
                }
            }
        }
        if (model.getCustName() != null && !TextUtils.isEmpty(model.getCustName()))
        {
            per_name_txt.setText("" + model.getCustName());
        }
        if (model.getPetName() != null && !TextUtils.isEmpty(model.getPetName()))
        {
            per_nick_name_txt.setText("" + model.getPetName());
        }
        if (model.getPhone() != null && !TextUtil.isEmpty(model.getPhone()))
        {
            phone_num__txt.setText(model.getPhone());
        }
        if (model.getEmail() != null && !TextUtil.isEmpty(model.getEmail()))
        {
            email_num_txt.setText(model.getEmail());
        }
        if (model.getCompany() != null && !TextUtils.isEmpty(model.getCompany()))
        {
            per_company_txt.setText("" + model.getCompany());
        }
        if (model.getPostion() != null && !TextUtils.isEmpty(model.getPostion()))
        {
            postion_txt.setText("" + model.getPostion());
        }
        // Work phone and account are shown whenever they are non-null, even when their text is
        // empty.
        if (model.getWorkPhone() != null)
        {
            job_phone_txt.setText(model.getWorkPhone().toString());
        }
        if (model.getIdNo() != null)
        {
            per_accounts_txt.setText(model.getIdNo().toString());
        }
    }

    /**
     * 初始化行业数据
     */
    private void initIndustryDatas()
    {

        // Keeps only job entries that have a name in the current language, so the wheel never
        // shows a blank line; "CN" uses Chinese names and any other value uses English. For
        // example, with three entries where one lacks an English name, English mode leaves two
        // items in contentStr and oneWheelData, in the same order.
        if (HighMoApplication.LanguageConfig.equals("CN"))
        {
            for (int d = 0; d < CodeTableUtil.getCust_joblist().size(); d++)
            {
                if (!TextUtil.isEmpty(CodeTableUtil.getCust_joblist().get(d).getValName()))
                {
                    contentStr.add(CodeTableUtil.getCust_joblist().get(d));
                }
            }
        } else
        {
            for (int d = 0; d < CodeTableUtil.getCust_joblist().size(); d++)
            {
                if (!TextUtil.isEmpty(CodeTableUtil.getCust_joblist().get(d).getValNameEn()))
                {
                    contentStr.add(CodeTableUtil.getCust_joblist().get(d));
                }
            }
        }

        // With no named entries, oneWheelData is never created.
        if (contentStr.size() > 0)
        {
            oneWheelData = new String[contentStr.size()];
            if (HighMoApplication.LanguageConfig.equals("CN"))
            {
                for (int i = 0; i < contentStr.size(); i++)
                {
                    oneWheelData[i] = contentStr.get(i).getValName();
                }
            } else
            {
                for (int i = 0; i < contentStr.size(); i++)
                {
                    oneWheelData[i] = contentStr.get(i).getValNameEn();
                }
            }
        }

    }

    // 切换应用语言并重新打开首页
    private void changeLanguage(){
        // Applies the saved "language" code to the resources. If HomeActivity is already in the
        // task, CLEAR_TOP finishes the activities above it, including this screen.
        ToolUtils.changeAppLanguage(getResources(),ToolUtils.getXmlDate("language"));
        Intent it = new Intent(this,HomeActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A wheel left open is closed when the screen stops.
        if(industryPop.isShowing()){
            industryPop.dismiss();
        }
    }
}
