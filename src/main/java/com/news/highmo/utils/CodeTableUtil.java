/*
 * Keeps static in-memory caches of lookup data: two lists parsed from bundled JSON assets
 * (continents with countries, and industries) and seventeen code tables, each fetched by a string
 * key. Every getter loads lazily: while its field is null it reads the data, the asset lists by
 * parsing a JSON file with Gson and the code tables through ToolUtils.getCodeTableData. Later
 * calls return the same cached list. Setters replace a cache directly, and clearCodeTables nulls
 * all seventeen code-table caches, but not the two asset lists, so the next getter call reloads
 * them. The static fields are shared by every caller, including the background threads started by
 * LoadJSONdata.
 */
package com.news.highmo.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;
import com.news.highmo.model.ContinentCodeModel;
import com.news.highmo.model.IndustryCodeModel;

import java.util.ArrayList;

/**
 * 代码表工具类
 */
public class CodeTableUtil {
    /**
     * 判断是不是存了code_table
     */
    public static String[] haveCode={"Adv_Calss",
              "Cust_thinkType",
              "Em_Deal_Scale",
                "Em_Bus_Income",
                "Road_status",
                "Em_Sell_Way",
                "Em_Pub_Role",
                "Em_Net_Profits",
                "Em_Ebitda",
                "Appoint_status",
                "Cust_jobs",
                "Em_Capital_Scale",
                "Project_stage",
                "Financing_Num",
                "Em_Buy_Type",
                "Open_Manner",
                "Em_Di_Status"
                    };

    /**
     * 记录存入状态
     */
    public static void saveCodeState(){
        // Stores only the number of entries in haveCode (currently 17) under "code_state", not the
        // keys themselves; adding or removing a key changes the value written here, while renaming
        // one does not.
        ToolUtils.saveDateInt("code_state",haveCode.length);
    }


    /**
     * 代码表数据
     *
      */
    public static final String  Adv_Calss="Adv_Calss"; //顾问级别
    public static final String  Em_Bus_Income="Em_Bus_Income";  //企业营业收入
    public static final String  Em_Deal_Scale="Em_Deal_Scale";  //企业成交规模
    public static final String  Road_status="Road_status";  //路演状态
    public static final String  Em_Sell_Way="Em_Sell_Way";  //企业出售方式
    public static final String  Em_Pub_Role="Em_Pub_Role";  //订阅规则
    public static final String  Em_Net_Profits="Em_Net_Profits";  //企业净利润
    /**
     * The constant's name differs from its value: EBITDA holds "Em_Ebitda", the key used in
     * haveCode and by getEBITDAlist.
     */
    public static final String  EBITDA="Em_Ebitda";  //息税及折旧摊销前利润
    public static final String  Appoint_status="Appoint_status";  //预约面谈状态
    public static final String  Cust_thinkType="Cust_thinkType";  //智囊团分类
    /**
     * Cust_job holds "Cust_jobs", with a trailing s, which matches haveCode and the literal passed
     * in getCust_joblist.
     */
    public static final String  Cust_job="Cust_jobs";  //职位
    public static final String  Em_Capital_Scale="Em_Capital_Scale";  //企业注册资本
    public static final String  Project_stage="Project_stage";  //项目阶段
    public static final String  Financing_Num="Financing_Num";  //融资小时
    public static final String  Em_Buy_Type="Em_Buy_Type";  //企业购买方式
    public static final String  Open_Manner="Open_Manner";  //路演开启模式
    public static final String  Em_Di_Status="Em_Di_Status";  //交易状态

    /**
     * Continent and country list parsed from the bundled asset; null means not loaded yet, and it
     * can also be replaced by setCodeModels, including from LoadJSONdata's worker thread.
     */
    private static ArrayList<ContinentCodeModel> codeModels;//洲和国家
    public static ArrayList<ContinentCodeModel> getCodeModels() {
        // Only the first call, or the first one after the field is set back to null, reads
        // continent.code.json; if parsing yields null the field stays null and the asset is read
        // again on the next call.
        if (codeModels==null)
        {
            String data= ToolUtils.getAssets(HighMoApplication.getInstance().getApplicationContext(),"continent.code.json");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ContinentCodeModel objects rather than untyped maps.
            codeModels= gson.fromJson(data, new TypeToken<ArrayList<ContinentCodeModel>>(){}.getType());
        }
        return codeModels;
    }

    /**
     * Replaces the cached list outright without parsing anything; passing null makes the next
     * getCodeModels call reload from the asset.
     */
    public static void setCodeModels(ArrayList<ContinentCodeModel> codeModels) {
        CodeTableUtil.codeModels = codeModels;
    }
    /**
     * Industry list with the same lazy-load and replace rules as the continent list, backed by
     * industry.code.json.
     */
    private static ArrayList<IndustryCodeModel> industryCodeModels;//行业
    public static ArrayList<IndustryCodeModel> getIndustryCodeModels() {
        if (industryCodeModels==null)
        {
            String data= ToolUtils.getAssets(HighMoApplication.getInstance().getApplicationContext(),"industry.code.json");
            Gson gson = new Gson();
            industryCodeModels= gson.fromJson(data, new TypeToken<ArrayList<IndustryCodeModel>>(){}.getType());
        }
        return industryCodeModels;
    }

    public static void setIndustryCodeModels(ArrayList<IndustryCodeModel> industryCodeModels) {
        CodeTableUtil.industryCodeModels = industryCodeModels;
    }

    /**
     * One cache per code table; null means not loaded yet or cleared, and the matching getter then
     * fills it from ToolUtils.getCodeTableData with that table's key.
     */
    private static ArrayList<CodeTableModel> Adv_Calsslist;
    private static ArrayList<CodeTableModel> Cust_thinkTypelist;
    private static ArrayList<CodeTableModel> Em_Deal_Scalelist;
    private static ArrayList<CodeTableModel> Em_Bus_Incomelist;
    private static ArrayList<CodeTableModel> Road_statuslist;
    private static ArrayList<CodeTableModel> Em_Sell_Waylist;
    private static ArrayList<CodeTableModel> Em_Pub_Rolelist;
    private static ArrayList<CodeTableModel> Em_Net_Profitslist;
    private static ArrayList<CodeTableModel> EBITDAlist;
    private static ArrayList<CodeTableModel> Appoint_statuslist;
    private static ArrayList<CodeTableModel> Cust_joblist;
    private static ArrayList<CodeTableModel> Em_Capital_Scalelist;
    private static ArrayList<CodeTableModel> Project_stagelist;
    private static ArrayList<CodeTableModel> Financing_Numlist;
    private static ArrayList<CodeTableModel> Em_Buy_Typelist;
    private static ArrayList<CodeTableModel> Open_Mannerlist;
    private static ArrayList<CodeTableModel> Em_Di_Statuslist;

    /**
     * 清空内存中的码表，下次使用时重新读取存储的码表
     */
    public static void clearCodeTables() {
        // Each chained assignment sets every field in its chain to null; these four lines cover
        // all 17 cache fields, matching the 17 keys in haveCode, so a table added later needs its
        // field listed here too, or its old list survives a clear.
        Adv_Calsslist = Cust_thinkTypelist = Em_Deal_Scalelist = Em_Bus_Incomelist = Road_statuslist = null;
        Em_Sell_Waylist = Em_Pub_Rolelist = Em_Net_Profitslist = EBITDAlist = Appoint_statuslist = null;
        Cust_joblist = Em_Capital_Scalelist = Project_stagelist = Financing_Numlist = null;
        Em_Buy_Typelist = Open_Mannerlist = Em_Di_Statuslist = null;
    }

    public static ArrayList<CodeTableModel> getAdv_Calsslist() {
        if (Adv_Calsslist==null)
        {
           // Every code-table getter follows this pattern: fetch by key only while the cache is
           // null. The key is written as a string literal equal to the constant's value rather
           // than a reference to the constant, so the two have to be kept in step by hand.
           Adv_Calsslist = ToolUtils.getCodeTableData("Adv_Calss");
        }
        return Adv_Calsslist;
    }

    /**
     * Every setter overwrites its cache without loading anything; setting null forces the matching
     * getter to fetch again on its next call.
     */
    public static void setAdv_Calsslist(ArrayList<CodeTableModel> adv_Calsslist) {
        Adv_Calsslist = adv_Calsslist;
    }

    public static ArrayList<CodeTableModel> getCust_thinkTypelist() {
        if (Cust_thinkTypelist==null)
        {
            Cust_thinkTypelist = ToolUtils.getCodeTableData("Cust_thinkType");
        }
        return Cust_thinkTypelist;
    }

    public static void setCust_thinkTypelist(ArrayList<CodeTableModel> cust_thinkTypelist) {
        Cust_thinkTypelist = cust_thinkTypelist;
    }

    public static ArrayList<CodeTableModel> getEm_Deal_Scalelist() {
        if (Em_Deal_Scalelist==null)
        {
           Em_Deal_Scalelist = ToolUtils.getCodeTableData("Em_Deal_Scale");
        }
        return Em_Deal_Scalelist;
    }

    public static void setEm_Deal_Scalelist(ArrayList<CodeTableModel> em_Deal_Scalelist) {
        Em_Deal_Scalelist = em_Deal_Scalelist;
    }

    public static ArrayList<CodeTableModel> getEm_Bus_Incomelist() {
        if (Em_Bus_Incomelist==null)
        {
            Em_Bus_Incomelist = ToolUtils.getCodeTableData("Em_Bus_Income");
        }
        return Em_Bus_Incomelist;
    }

    public static void setEm_Bus_Incomelist(ArrayList<CodeTableModel> em_Bus_Incomelist) {
        Em_Bus_Incomelist = em_Bus_Incomelist;
    }

    public static ArrayList<CodeTableModel> getRoad_statuslist() {
        if (Road_statuslist==null)
        {
            Road_statuslist = ToolUtils.getCodeTableData("Road_status");
        }
        return Road_statuslist;
    }

    public static void setRoad_statuslist(ArrayList<CodeTableModel> road_statuslist) {
        Road_statuslist = road_statuslist;
    }

    public static ArrayList<CodeTableModel> getEm_Sell_Waylist() {
        if (Em_Sell_Waylist==null)
        {
            Em_Sell_Waylist = ToolUtils.getCodeTableData("Em_Sell_Way");
        }
        return Em_Sell_Waylist;
    }

    public static void setEm_Sell_Waylist(ArrayList<CodeTableModel> em_Sell_Waylist) {
        Em_Sell_Waylist = em_Sell_Waylist;
    }


    public static ArrayList<CodeTableModel> getEm_Pub_Rolelist() {
        if (Em_Pub_Rolelist==null)
        {
            Em_Pub_Rolelist = ToolUtils.getCodeTableData("Em_Pub_Role");
        }
        return Em_Pub_Rolelist;
    }

    public static void setEm_Pub_Rolelist(ArrayList<CodeTableModel> em_Pub_Rolelist) {
        Em_Pub_Rolelist = em_Pub_Rolelist;
    }

    public static ArrayList<CodeTableModel> getEm_Net_Profitslist() {
        if (Em_Net_Profitslist==null)
        {
            Em_Net_Profitslist = ToolUtils.getCodeTableData("Em_Net_Profits");
        }
        return Em_Net_Profitslist;
    }

    public static void setEm_Net_Profitslist(ArrayList<CodeTableModel> em_Net_Profitslist) {
        Em_Net_Profitslist = em_Net_Profitslist;
    }

    public static ArrayList<CodeTableModel> getEBITDAlist() {
        if (EBITDAlist==null)
        {
            // The key is "Em_Ebitda", the value of the EBITDA constant, not the field name.
            EBITDAlist = ToolUtils.getCodeTableData("Em_Ebitda");
        }
        return EBITDAlist;
    }

    public static void setEBITDAlist(ArrayList<CodeTableModel> EBITDAlist) {
        CodeTableUtil.EBITDAlist = EBITDAlist;
    }

    public static ArrayList<CodeTableModel> getAppoint_statuslist() {
        if (Appoint_statuslist==null)
        {
            Appoint_statuslist = ToolUtils.getCodeTableData("Appoint_status");
        }
        return Appoint_statuslist;
    }

    public static void setAppoint_statuslist(ArrayList<CodeTableModel> appoint_statuslist) {
        Appoint_statuslist = appoint_statuslist;
    }

    public static ArrayList<CodeTableModel> getCust_joblist() {
        if (Cust_joblist==null)
        {
            // The key is "Cust_jobs", with the trailing s, matching haveCode rather than the name
            // of the Cust_job constant.
            Cust_joblist = ToolUtils.getCodeTableData("Cust_jobs");
        }
        return Cust_joblist;
    }

    public static void setCust_joblist(ArrayList<CodeTableModel> cust_joblist) {
        Cust_joblist = cust_joblist;
    }

    public static ArrayList<CodeTableModel> getEm_Capital_Scalelist() {
        if (Em_Capital_Scalelist==null)
        {
            Em_Capital_Scalelist = ToolUtils.getCodeTableData("Em_Capital_Scale");
        }
        return Em_Capital_Scalelist;
    }

    public static void setEm_Capital_Scalelist(ArrayList<CodeTableModel> em_Capital_Scalelist) {
        Em_Capital_Scalelist = em_Capital_Scalelist;
    }

    public static ArrayList<CodeTableModel> getProject_stagelist() {
        if (Project_stagelist==null)
        {
            Project_stagelist = ToolUtils.getCodeTableData("Project_stage");
        }
        return Project_stagelist;
    }

    public static void setProject_stagelist(ArrayList<CodeTableModel> project_stageist) {
        Project_stagelist = project_stageist;
    }

    public static ArrayList<CodeTableModel> getFinancing_Numlist() {
        if (Financing_Numlist==null)
        {
            Financing_Numlist = ToolUtils.getCodeTableData("Financing_Num");
        }
        return Financing_Numlist;
    }

    public static void setFinancing_Numlist(ArrayList<CodeTableModel> financing_Numlist) {
        Financing_Numlist = financing_Numlist;
    }

    public static ArrayList<CodeTableModel> getEm_Buy_Typelist() {
        if (Em_Buy_Typelist==null)
        {
            Em_Buy_Typelist = ToolUtils.getCodeTableData("Em_Buy_Type");
        }
        return Em_Buy_Typelist;
    }

    public static void setEm_Buy_Typelist(ArrayList<CodeTableModel> em_Buy_Typelist) {
        Em_Buy_Typelist = em_Buy_Typelist;
    }

    public static ArrayList<CodeTableModel> getOpen_Mannerlist() {
        if (Open_Mannerlist==null)
        {
            Open_Mannerlist = ToolUtils.getCodeTableData("Open_Manner");
        }
        return Open_Mannerlist;
    }

    public static void setOpen_Mannerlist(ArrayList<CodeTableModel> open_Mannerlist) {
        Open_Mannerlist = open_Mannerlist;
    }

    public static ArrayList<CodeTableModel> getEm_Di_Statuslist() {
        if (Em_Di_Statuslist==null)
        {
            // Em_Di_Status is the last of the 17 keys; a new table needs a constant, a haveCode
            // entry, a cache field, a getter and setter pair, and a place in clearCodeTables.
            Em_Di_Statuslist = ToolUtils.getCodeTableData("Em_Di_Status");
        }
        return Em_Di_Statuslist;
    }

    public static void setEm_Di_Statuslist(ArrayList<CodeTableModel> em_Di_Statuslist) {
        Em_Di_Statuslist = em_Di_Statuslist;
    }
}
