/*
 * Downloads lookup tables from the code endpoint, caches them per type through ToolUtils, and
 * loads cached tables into CodeTableUtil. getAllCodeTab and getCodeTab each post a JSON array of
 * type names to the same endpoint. Each splits the returned array of entries by its typeCode field
 * into one set per type, saves every set under its type name, and notifies the ILoadJSONdata
 * listener with "CodeTable" or "otherCodeTable". initStaticData reads back only the six types that
 * getAllCodeTab saves and hands them to CodeTableUtil on a new thread, so it finds entries only
 * once those keys have been saved.
 */
package com.news.highmo.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.news.highmo.network.HttpUtils;
import com.news.highmo.network.MHttpCallback;
import com.news.highmo.network.MHttpParams;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ILoadJSONdata;
import com.news.highmo.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CodeTablePresenter {

    /**
     * Receives a string tag on completion. "CodeTable" comes from both getAllCodeTab and
     * initStaticData, while "otherCodeTable" comes only from getCodeTab.
     */
    private ILoadJSONdata iLoadJSONdata;
    /**
     * Used only to turn the type-name list into the JSON array request body.
     */
    private Gson gson = new Gson();

    public CodeTablePresenter(ILoadJSONdata iLoadJSONdata) {
        this.iLoadJSONdata = iLoadJSONdata;
    }


    public void getAllCodeTab() {
        // Each name here serves both as a request item and as a cache key. It must also appear as
        // a switch case and in a save call below, or its entries are dropped or never stored.
        List<String> typeCode = new ArrayList<>();
        typeCode.add("Adv_Calss");
        typeCode.add("Em_Deal_Scale");
        typeCode.add("Cust_thinkType");
        typeCode.add("Em_Bus_Income");
        typeCode.add("Road_status");
        typeCode.add("Em_Ebitda");

        MHttpParams mHttpParams = new MHttpParams();
        // The body is a JSON array of strings such as ["Adv_Calss","Em_Deal_Scale",...], sent with
        // JsonRequest rather than as form fields.
        mHttpParams.putJsonParams(gson.toJson(typeCode));

        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                // A rejected or empty reply saves nothing and never calls the listener, so the
                // previous cache stays and the caller gets no signal.
                if (requestState && !TextUtils.isEmpty(data)) {
                    // Each entry is stored as its JSON text in a HashSet. Entries with identical
                    // text collapse to one, and the server's order is lost.
                    Set<String> setAdv = new HashSet<>();
                    Set<String> setEm = new HashSet<>();
                    Set<String> setCust = new HashSet<>();
                    Set<String> setEmBus = new HashSet<>();
                    Set<String> setRoad = new HashSet<>();
                    Set<String> setEBITDA = new HashSet<>();
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String typecode = jsonObject.optString("typeCode");
                            // An entry whose typeCode is not requested, or is absent so optString
                            // yields an empty string, matches no case and is discarded.
                            switch (typecode) {
                                case "Adv_Calss":
                                    setAdv.add(jsonObject.toString());
                                    break;
                                case "Em_Deal_Scale":
                                    setEm.add(jsonObject.toString());
                                    break;
                                case "Cust_thinkType":
                                    setCust.add(jsonObject.toString());
                                    break;
                                case "Em_Bus_Income":
                                    setEmBus.add(jsonObject.toString());
                                    break;
                                case "Road_status":
                                    setRoad.add(jsonObject.toString());
                                    break;
                                case "Em_Ebitda":
                                    setEBITDA.add(jsonObject.toString());
                                    break;


                            }

                        }

                        // All six sets are saved even when empty, so a type absent from the reply
                        // overwrites its cache with an empty set. For example, a reply with two
                        // Road_status entries and one unknown type stores two strings under
                        // Road_status, empty sets under the other five keys, and drops the unknown
                        // entry.
                        ToolUtils.saveCodeTableData("Adv_Calss", setAdv);
                        ToolUtils.saveCodeTableData("Em_Deal_Scale", setEm);
                        ToolUtils.saveCodeTableData("Cust_thinkType", setCust);
                        ToolUtils.saveCodeTableData("Em_Bus_Income", setEmBus);
                        ToolUtils.saveCodeTableData("Road_status", setRoad);
                        ToolUtils.saveCodeTableData("Em_Ebitda", setEBITDA);
                        // Reached only after the whole array parsed. A JSONException partway
                        // through skips every save and this notification.
                        iLoadJSONdata.lodaDataSuccess("CodeTable");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Only the superclass handling runs, so the listener is never told the download
                // failed.
                super.onFailure(errorNo, strMsg);

            }
        };
        HttpUtils.JsonRequest("api/code/getCodeByType.int", mHttpParams, callback);
    }

    public void initStaticData() {
        // Each call starts a fresh thread that reads the cache off the calling thread. The
        // listener is then invoked on that worker thread, so listener code that touches Android
        // views has to post back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() { //把codeTable的静态数据加载出来
                //项目诉求
                CodeTableUtil.setAdv_Calsslist(ToolUtils.getCodeTableData("Adv_Calss"));

                //融资规模
                CodeTableUtil.setEm_Deal_Scalelist(ToolUtils.getCodeTableData("Em_Deal_Scale"));

                //机构偏好
                CodeTableUtil.setCust_thinkTypelist(ToolUtils.getCodeTableData("Cust_thinkType"));

                //盈利状况
                CodeTableUtil.setEm_Bus_Incomelist(ToolUtils.getCodeTableData("Em_Bus_Income"));

                //匝道状态
                CodeTableUtil.setRoad_statuslist(ToolUtils.getCodeTableData("Road_status"));

                //EBITDA
                CodeTableUtil.setEBITDAlist(ToolUtils.getCodeTableData("Em_Ebitda"));

                // Uses the same "CodeTable" tag as getAllCodeTab, so the listener cannot tell a
                // cache load from a fresh download.
                iLoadJSONdata.lodaDataSuccess("CodeTable");
            }
        }).start();

    }

    /**
     * Fetches a second batch of eleven types from the same endpoint. initStaticData does not load
     * these into CodeTableUtil; they are only cached here.
     */
    public void getCodeTab() {
        List<String> typeCode = new ArrayList<>();
        typeCode.add("Em_Sell_Way");
        typeCode.add("Em_Pub_Role");
        typeCode.add("Em_Net_Profits");
        typeCode.add("Appoint_status");
        typeCode.add("Cust_jobs");
        typeCode.add("Em_Capital_Scale");
        typeCode.add("Project_stage");
        typeCode.add("Financing_Num");
        typeCode.add("Em_Buy_Type");
        typeCode.add("Open_Manner");
        typeCode.add("Em_Di_Status");

        MHttpParams mHttpParams = new MHttpParams();
        mHttpParams.putJsonParams(gson.toJson(typeCode));

        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                // Same guard as the first batch: a rejected or empty reply leaves the cache
                // untouched and sends no notification.
                if (requestState && !TextUtils.isEmpty(data)) {
                    Set<String> setEmsell = new HashSet<>();
                    Set<String> setPub = new HashSet<>();
                    Set<String> setNet = new HashSet<>();
                    Set<String> setAppoint = new HashSet<>();
                    Set<String> setJob = new HashSet<>();
                    Set<String> setCapital = new HashSet<>();
                    Set<String> setstage = new HashSet<>();
                    Set<String> setFinancing = new HashSet<>();
                    Set<String> setbuy = new HashSet<>();
                    Set<String> setOpen = new HashSet<>();
                    Set<String> setDi = new HashSet<>();
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String typecode = jsonObject.optString("typeCode");
                            // Each case must stay paired with a save call below and an entry in
                            // the request list above.
                            switch (typecode) {
                                case "Em_Sell_Way":
                                    setEmsell.add(jsonObject.toString());
                                    break;
                                case "Em_Pub_Role":
                                    setPub.add(jsonObject.toString());
                                    break;
                                case "Em_Net_Profits":
                                    setNet.add(jsonObject.toString());
                                    break;
                                case "Appoint_status":
                                    setAppoint.add(jsonObject.toString());
                                    break;
                                case "Cust_jobs":
                                    setJob.add(jsonObject.toString());
                                    break;
                                case "Em_Capital_Scale":
                                    setCapital.add(jsonObject.toString());
                                    break;
                                case "Project_stage":
                                    setstage.add(jsonObject.toString());
                                    break;
                                case "Financing_Num":
                                    setFinancing.add(jsonObject.toString());
                                    break;
                                case "Em_Buy_Type":
                                    setbuy.add(jsonObject.toString());
                                    break;
                                case "Open_Manner":
                                    setOpen.add(jsonObject.toString());
                                    break;
                                case "Em_Di_Status":
                                    setDi.add(jsonObject.toString());
                                    break;
                            }

                        }

                        // All eleven keys are written, so a type missing from the reply is
                        // replaced by an empty set.
                        ToolUtils.saveCodeTableData("Em_Sell_Way", setEmsell);
                        ToolUtils.saveCodeTableData("Em_Pub_Role", setPub);
                        ToolUtils.saveCodeTableData("Em_Net_Profits", setNet);
                        ToolUtils.saveCodeTableData("Appoint_status", setAppoint);
                        ToolUtils.saveCodeTableData("Cust_jobs", setJob);
                        ToolUtils.saveCodeTableData("Em_Capital_Scale", setCapital);
                        ToolUtils.saveCodeTableData("Project_stage", setstage);
                        ToolUtils.saveCodeTableData("Financing_Num", setFinancing);
                        ToolUtils.saveCodeTableData("Em_Buy_Type", setbuy);
                        ToolUtils.saveCodeTableData("Open_Manner", setOpen);
                        ToolUtils.saveCodeTableData("Em_Di_Status", setDi);
                        // The distinct tag lets the listener separate this batch from the first
                        // one.
                        iLoadJSONdata.lodaDataSuccess("otherCodeTable");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Failures of this batch are silent to the listener as well.
                super.onFailure(errorNo, strMsg);

            }
        };
        HttpUtils.JsonRequest("api/code/getCodeByType.int", mHttpParams, callback);
    }

}
