/*
 * Shows a full-width filter popup with three tabs (industry, region and deal scale) and reports
 * the chosen codes to an IFScreenPop listener. The constructor loads code-table rows into pairs of
 * index-aligned lists, one holding models and one holding display names, with the name picked by
 * the language setting. It then inflates the view and binds the industry tab. The industry and
 * region tabs share one pair of RecyclerViews, a parent column and a child column, and every tab
 * tap builds fresh adapters from the stored lists and selected indices, so choices survive
 * switching tabs. Each row tap stores the row index and its code; confirm hands the five codes to
 * the listener and dismisses, while reset clears them and rebinds the visible tab.
 */
package com.news.highmo.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;
import com.news.highmo.model.ContinentCodeModel;
import com.news.highmo.model.IndustryCodeModel;
import com.news.highmo.model.ScreenPopModel;
import com.news.highmo.ui.adapter.OnItemClickLitener;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.LogUtils;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.screenAdapter.IficationAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScreenPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Popup height in pixels, applied once through setHeight in initView.
     */
    private int height;
    private RecyclerView classification_of_industry;
    private RecyclerView classification_of_industry_son;
    private RecyclerView screen_recycle;
    private Button confirm_btn;
    private Button reset_btn;
    private IFScreenPop ifScreenPop;
    private MyButtonOnClick onClick;
    /**
     * Set only by the tab taps: 0 is industry, 1 is region, 2 is deal scale. Reset reads it to
     * rebind just the visible tab. It starts at 0, which matches the industry tab that the
     * constructor binds.
     */
    private int state; //判断筛选条件，状态值
    private TextView industry_img;
    private TextView district_img;
    private TextView deal_img;
    /**
     * Industry code-table entries whose parent code equals 999999. ificationlist holds their names
     * in the same order, so a tapped position in the displayed list indexes this list directly.
     */
    private List<IndustryCodeModel> industryCodeModels=new ArrayList<>();
    /**
     * Children of the selected industry row, index-aligned with ificationSon. Both are refilled by
     * initClassSonData and emptied by reset.
     */
    private List<IndustryCodeModel> industryCodeModelsSon=new ArrayList<>();
    private List<String> ificationlist=new ArrayList<>();
    private List<String> ificationSon=new ArrayList<>();
    /**
     * Same pattern for the region table: codeModelList and codeModelListString hold the parent
     * rows, and the Son lists hold the children of the chosen continent.
     */
    private List<ContinentCodeModel> codeModelList=new ArrayList<>();
    private List<ContinentCodeModel> codeModelListSon=new ArrayList<>();
    private List<String>codeModelListString=new ArrayList<>();
    private List<String>codeModelListSonString=new ArrayList<>();
    /**
     * Deal-scale display names, index-aligned with codeTableModels.
     */
    private List<String> screenCycle=new ArrayList<>();
    private ArrayList<CodeTableModel> codeTableModels;
    private IficationAdapter classificationAdapter,classificationsonAdapter,continentadapter,continentadapterSon,transactionScaleAdapter;
    /**
     * Codes sent on confirm; an empty string marks a list with no choice.
     */
    private String industry="",sonindustry="",continent="",country="",transactionScale="";
    /**
     * Selected row per list, with -1 meaning none. Each index is passed into every newly built
     * adapter, so switching to region and back still shows industry row 3 as chosen.
     */
    private int industryCount=-1,sonindustryCount=-1,continentCount=-1,countryCount=-1,transactionScaleCount=-1;
    private LinearLayout classification_lin,screen_recycle_lin;


    /**
     * Order matters: onClick must exist before initView attaches it, and initView must find the
     * RecyclerViews before classification_of_industry binds adapters to them.
     */
    public ScreenPopupWindow( Context context, int height) {
        this.context=context;
        this.height=height;
        onClick=new MyButtonOnClick();
        initData();
        initcontinentData();
        initscale();
        initView();
        classification_of_industry();
    }
    /**
     * clearCondition is called on reset; selectData is called on confirm with the chosen codes, or
     * with null when none was chosen.
     */
    public interface IFScreenPop{
        void clearCondition();
        void selectData(ScreenPopModel screenPopModel);
    }

    public void setIfScreenPop(IFScreenPop ifScreenPop) {
        this.ifScreenPop = ifScreenPop;
    }


    private void initView(){
        View view= LayoutInflater.from(context).inflate(R.layout.screen_pop_view,null);
        industry_img=view.findViewById(R.id.industry_img);
        industry_img.setOnClickListener(onClick);
        district_img=view.findViewById(R.id.district_img);
        district_img.setOnClickListener(onClick);
        deal_img=view.findViewById(R.id.deal_img);
        deal_img.setOnClickListener(onClick);
        classification_lin=view.findViewById(R.id.classification_lin);
        screen_recycle_lin=view.findViewById(R.id.screen_recycle_lin);

        classification_of_industry=view.findViewById(R.id.classification_of_industry);
        classification_of_industry_son=view.findViewById(R.id.classification_of_industry_son);
        screen_recycle=view.findViewById(R.id.screen_recycle);
        reset_btn=view.findViewById(R.id.reset_btn);
        reset_btn.setOnClickListener(onClick);
        confirm_btn=view.findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(onClick);
        // Width matches the parent, and the height comes from the constructor; being focusable
        // lets the popup take touch and key input.
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        // On ACTION_UP, a release whose y is above the bottom edge of pop_layout dismisses the
        // popup. For example, with a bottom of 600, a release at 450 dismisses and one at 800 does
        // not. Returning true for every event means the root view consumes all touches.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int height=view.findViewById(R.id.pop_layout).getBottom();
                int y=(int)motionEvent.getY();
                if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * Rebuilds the parent industry lists from the cached code table. If that table is empty, both
     * lists stay empty and the parent column shows no rows.
     */
    private void initData() {
        industryCodeModels.clear();
        ificationlist.clear();
        if(!CodeTableUtil.getIndustryCodeModels().isEmpty()){
            for(int i=0;i<CodeTableUtil.getIndustryCodeModels().size();i++){
                if(CodeTableUtil.getIndustryCodeModels().get(i).getPValCode().equals("999999")){
                   industryCodeModels.add(CodeTableUtil.getIndustryCodeModels().get(i));
                }
            }
            // "CN" selects getValName; any other language setting selects getValNameEn.
            if(HighMoApplication.LanguageConfig.equals("CN")){
                for (int d=0;d<industryCodeModels.size();d++){
                    ificationlist.add(industryCodeModels.get(d).getValName());
                }
            }else{
                for (int d=0;d<industryCodeModels.size();d++){
                    ificationlist.add(industryCodeModels.get(d).getValNameEn());
                }
            }
        }
    }
    private void initcontinentData() {
        codeModelList.clear();
        codeModelListString.clear();
        if(!CodeTableUtil.getCodeModels().isEmpty()){
            for(int i=0;i<CodeTableUtil.getCodeModels().size();i++){
                if(CodeTableUtil.getCodeModels().get(i).getPValCode().equals("999999")){
                    codeModelList.add(CodeTableUtil.getCodeModels().get(i));
                }
            }
            if(HighMoApplication.LanguageConfig.equals("CN")){
                for (int d=0;d<codeModelList.size();d++){
                    codeModelListString.add(codeModelList.get(d).getValName());
                }
            }else{
                for (int d=0;d<codeModelList.size();d++){
                    codeModelListString.add(codeModelList.get(d).getValNameEn());
                }
            }

        }
    }

    /**
     * Prefers the cached deal-scale list and falls back to ToolUtils for "Em_Deal_Scale". If both
     * give null, screenCycle stays empty. It appends without clearing, and only the constructor
     * calls it.
     */
    private void initscale() {
        if(CodeTableUtil.getEm_Deal_Scalelist()!=null){
            codeTableModels = CodeTableUtil.getEm_Deal_Scalelist();
        }else{
            codeTableModels = ToolUtils.getCodeTableData("Em_Deal_Scale");
        }
        if(codeTableModels!=null){
            if(HighMoApplication.LanguageConfig.equals("CN")){
                for (int d=0;d<codeTableModels.size();d++){
                    screenCycle.add(codeTableModels.get(d).getValName());
                }
            }else{
                for (int d=0;d<codeTableModels.size();d++){
                    screenCycle.add(codeTableModels.get(d).getValNameEn());
                }
            }
        }
    }

    /**
     * Binds the parent column with industryCount, then binds the child column. The child list
     * still holds the children of the last chosen parent, so returning to this tab restores both
     * columns.
     */
    private void classification_of_industry(){
        // 创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        classificationAdapter = new IficationAdapter(context, ificationlist, industryCount);
        classification_of_industry.setLayoutManager(mLayoutManager);
        classification_of_industry.setAdapter(classificationAdapter);
        classification_of_industry_son();
        classificationAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears the highlight on the previously chosen row before marking the new one,
                // repainting only those two rows.
                if(industryCount!=-1){
                    classificationAdapter.setSelectCount(-1);
                    classificationAdapter.notifyItemChanged(industryCount);
                }
                industryCount=position;
                // A new parent invalidates any child row highlight and the child's code.
                sonindustryCount=-1;
                sonindustry="";
                // The child lists must be refilled before classification_of_industry_son builds
                // the new adapter over them.
                initClassSonData(position);
                classificationAdapter.setSelectCount(industryCount);
                classificationAdapter.notifyItemChanged(industryCount);
                // industryCodeModels has the same order as ificationlist, so position gives the
                // matching model.
                industry=industryCodeModels.get(position).getValCode();
                classification_of_industry_son();
            }
        });

    }

    /**
     * Builds a new adapter over ificationSon each time, because a parent tap replaces the list
     * contents and resets sonindustryCount to -1.
     */
    private void classification_of_industry_son() {
        // 创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        classificationsonAdapter = new IficationAdapter(context, ificationSon, sonindustryCount);
        classification_of_industry_son.setLayoutManager(mLayoutManager);
        classification_of_industry_son.setAdapter(classificationsonAdapter);
        classificationsonAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same clear-then-mark sequence as the parent column; only the child code changes,
                // and the parent stays as chosen.
                if(sonindustryCount!=-1){
                    classificationsonAdapter.setSelectCount(-1);
                    classificationsonAdapter.notifyItemChanged(sonindustryCount);
                }
                sonindustryCount=position;
                classificationsonAdapter.setSelectCount(sonindustryCount);
                classificationsonAdapter.notifyItemChanged(sonindustryCount);
                // position indexes industryCodeModelsSon, which is parallel to ificationSon.
                sonindustry=industryCodeModelsSon.get(position).getValCode();
            }
        });
    }

    /**
     *  点选父级代码类别 子类传值
     */
    private void initClassSonData(int postion) {

        // Collects every industry entry whose parent code equals the code of parent row postion,
        // in code-table order. For example, tapping a row whose code is X gathers all entries with
        // parent code X.
        industryCodeModelsSon.clear();
        ificationSon.clear();
        if(!CodeTableUtil.getIndustryCodeModels().isEmpty()){
            for(int i=0;i<CodeTableUtil.getIndustryCodeModels().size();i++){
                if(!industryCodeModels.isEmpty() && postion<=industryCodeModels.size()){
                    if(CodeTableUtil.getIndustryCodeModels().get(i).getPValCode().equals(industryCodeModels.get(postion).getValCode())){
                        industryCodeModelsSon.add(CodeTableUtil.getIndustryCodeModels().get(i));
                    }
                }
            }
            // Child names follow the same language rule as the parent names.
            if(HighMoApplication.LanguageConfig.equals("CN")){
                for (int d=0;d<industryCodeModelsSon.size();d++){
                    ificationSon.add(industryCodeModelsSon.get(d).getValName());
                }
            }else{
                for (int d=0;d<industryCodeModelsSon.size();d++){
                    ificationSon.add(industryCodeModelsSon.get(d).getValNameEn());
                }
            }

        }
    }
    /**
     * 地区
     */
    private void continent_data(){
        // 创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // The region tab reuses the industry RecyclerViews, replacing their layout managers and
        // adapters. continentCount restores any earlier continent choice.
        continentadapter = new IficationAdapter(context, codeModelListString, continentCount);
        classification_of_industry.setLayoutManager(mLayoutManager);
        classification_of_industry.setAdapter(continentadapter);
        continent_data_son();
        continentadapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if(continentCount!=-1){
                    continentadapter.setSelectCount(-1);
                    continentadapter.notifyItemChanged(continentCount);
                }
                // The country lists are rebuilt from position, so it does not matter that
                // continentCount is updated afterwards.
                continent_data_son_Data(position);
                continentCount=position;
                // A new continent invalidates any country row highlight and the country's code.
                countryCount=-1;
                country="";
                continentadapter.setSelectCount(continentCount);
                continentadapter.notifyItemChanged(continentCount);
                // codeModelList is index-aligned with codeModelListString, the list this adapter
                // displays.
                continent=codeModelList.get(position).getValCode();
                continent_data_son();
            }
        });

    }

    private void continent_data_son() {
        // 创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Shows the countries of the chosen continent in the child column and restores
        // countryCount. The list is empty until a continent is tapped.
        continentadapterSon = new IficationAdapter(context, codeModelListSonString, countryCount);
        classification_of_industry_son.setLayoutManager(mLayoutManager);
        classification_of_industry_son.setAdapter(continentadapterSon);
        continentadapterSon.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if(countryCount!=-1){
                    continentadapterSon.setSelectCount(-1);
                    continentadapterSon.notifyItemChanged(countryCount);
                }
                countryCount=position;
                continentadapterSon.setSelectCount(countryCount);
                continentadapterSon.notifyItemChanged(countryCount);
                // Only the country code changes; the continent choice is kept.
                country=codeModelListSon.get(position).getValCode();

            }
        });
    }


    /**
     * Collects every region entry whose parent code equals the code of continent row postion, then
     * fills the display names by language.
     */
    private void continent_data_son_Data(int postion) {
        codeModelListSon.clear();
        codeModelListSonString.clear();
        if(!CodeTableUtil.getCodeModels().isEmpty()){
            for(int i=0;i<CodeTableUtil.getCodeModels().size();i++){
                if(!codeModelList.isEmpty() && postion<=codeModelList.size()){
                    if(CodeTableUtil.getCodeModels().get(i).getPValCode().equals(codeModelList.get(postion).getValCode())){
                        codeModelListSon.add(CodeTableUtil.getCodeModels().get(i));
                    }
                }
            }
            if(HighMoApplication.LanguageConfig.equals("CN")){
                for (int d=0;d<codeModelListSon.size();d++){
                    codeModelListSonString.add(codeModelListSon.get(d).getValName());
                }
            }else{
                for (int d=0;d<codeModelListSon.size();d++){
                    codeModelListSonString.add(codeModelListSon.get(d).getValNameEn());
                }
            }
        }
    }

    /**
     * 交易规模
     */
    private void screen_recycle(){
        // 创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Deal scale has its own single-column RecyclerView inside screen_recycle_lin, bound with
        // transactionScaleCount so an earlier choice stays marked.
        transactionScaleAdapter = new IficationAdapter(context, screenCycle, transactionScaleCount);
        screen_recycle.setLayoutManager(mLayoutManager);
        screen_recycle.setAdapter(transactionScaleAdapter);
        transactionScaleAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if(transactionScaleCount!=-1){
                    transactionScaleAdapter.setSelectCount(-1);
                    transactionScaleAdapter.notifyItemChanged(transactionScaleCount);
                }
                transactionScaleCount=position;
                transactionScaleAdapter.setSelectCount(transactionScaleCount);
                transactionScaleAdapter.notifyItemChanged(transactionScaleCount);
                // codeTableModels has the same order as screenCycle, so position gives the chosen
                // scale's code.
                transactionScale=codeTableModels.get(position).getValCode();
            }
        });

    }

    /**
     * One listener serves the three tab labels and the two buttons, dispatching on the view id.
     */
    class MyButtonOnClick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // Each tab tap records the state, recolours the labels, swaps the visible
                // container and rebuilds that tab's adapters from the stored selections.
                case  R.id.industry_img:
                    state=0;
                    imgstate(state);
                    contentView(state);
                    classification_of_industry();
                    break;
                case R.id.district_img:
                    state=1;
                    imgstate(state);
                    contentView(state);
                    continent_data();
                    break;
                case R.id.deal_img:
                    state=2;
                    imgstate(state);
                    contentView(state);
                    screen_recycle();
                    break;
                case R.id.confirm_btn:
                    LogUtils.e("行业：",industry+"\t子行业："+ sonindustry+"\t洲："+continent+"\t国家："+ country+"\t交易规模："+ transactionScale );
                    if(ifScreenPop!=null){
                        // If none of the five codes differs from the "" it was given, the listener
                        // gets null instead of a model. The model takes the codes in the order
                        // industry, sub-industry, continent, country, scale.
                        if(industry!="" || sonindustry!="" || continent!="" || country!="" || transactionScale!=""){
                            ScreenPopModel screenPopModel=new ScreenPopModel(industry,sonindustry,continent, country,transactionScale);
                            ifScreenPop.selectData(screenPopModel);
                        }else{
                            ifScreenPop.selectData(null);
                        }
                    }else{
                        // Without a listener, the stack trace is only printed, nothing is thrown,
                        // and the popup still dismisses.
                        new Exception("not implement <IFScreenPop> Interface").printStackTrace();
                    }
                    dismiss();
                    break;
                case  R.id.reset_btn:
                    // Reset clears every code and index, so a later confirm reports nothing
                    // chosen.
                    industry="";
                    sonindustry="";
                    continent="";
                    country="";
                    transactionScale="";
                    industryCount=-1;
                    sonindustryCount=-1;
                    continentCount=-1;
                    countryCount=-1;
                    transactionScaleCount=-1;
                    // Emptying the child lists leaves the child column blank until a parent row is
                    // tapped again.
                    codeModelListSon.clear();
                    codeModelListSonString.clear();
                    industryCodeModelsSon.clear();
                    ificationSon.clear();
                    // Only the visible tab is rebound now; the others are rebuilt with the -1
                    // indices on their next tab tap.
                    if(state==0){
                        classification_of_industry();
                    }else if(state==1){
                        continent_data();
                    }else if(state==2){
                        screen_recycle();
                    }
                    // The listener is told about the reset at once, and the popup stays open.
                    if(ifScreenPop!=null){
                        ifScreenPop.clearCondition();
                    }else{
                        new Exception("not implement <IFScreenPop> Interface").printStackTrace();
                    }


                    break;
            }
        }
    }
    /**
     * Tabs 0 and 1 share the two-column classification_lin, and tab 2 shows screen_recycle_lin.
     * Any other value leaves both containers as they were.
     */
    private void contentView(int postion){
        switch(postion){
            case 0:
                classification_lin.setVisibility(View.VISIBLE);
                screen_recycle_lin.setVisibility(View.GONE);
                break;
            case 1:
                classification_lin.setVisibility(View.VISIBLE);
                screen_recycle_lin.setVisibility(View.GONE);
                break;
            case 2:
                classification_lin.setVisibility(View.GONE);
                screen_recycle_lin.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Gives the active tab label master_color and the other two font_color, using the same 0 to 2
     * numbering as state.
     */
    private void imgstate(int state){
        switch(state){
            case 0:
               industry_img.setTextColor(context.getResources().getColor(R.color.master_color));
               district_img.setTextColor(context.getResources().getColor(R.color.font_color));
               deal_img.setTextColor(context.getResources().getColor(R.color.font_color));
                break;
            case 1:
                industry_img.setTextColor(context.getResources().getColor(R.color.font_color));
                district_img.setTextColor(context.getResources().getColor(R.color.master_color));
                deal_img.setTextColor(context.getResources().getColor(R.color.font_color));
                break;
            case 2:
                industry_img.setTextColor(context.getResources().getColor(R.color.font_color));
                district_img.setTextColor(context.getResources().getColor(R.color.font_color));
                deal_img.setTextColor(context.getResources().getColor(R.color.master_color));
                break;
        }

    }
}
