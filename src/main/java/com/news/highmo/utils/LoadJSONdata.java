/*
 * Loads the continent and industry lists from bundled JSON assets, each call starting a new
 * background thread. Each thread stores its result into CodeTableUtil and, if the list is
 * non-empty, notifies the registered ILoadJSONdata listener with the asset file name. One eagerly
 * created instance is shared through getLoadJSONdata. setiLoadJSONdata has to be called before
 * either loader because run calls the listener without a null check. The callback runs on the
 * worker thread, not the main thread.
 */
package com.news.highmo.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.ContinentCodeModel;
import com.news.highmo.model.IndustryCodeModel;

import java.util.ArrayList;

public class LoadJSONdata {

    private Gson gson;
    private static LoadJSONdata loadJSONdata=new LoadJSONdata();
    private ILoadJSONdata iLoadJSONdata;

    public static LoadJSONdata getLoadJSONdata() {
        return loadJSONdata;
    }

    public void setiLoadJSONdata(ILoadJSONdata iLoadJSONdata) {
        this.iLoadJSONdata = iLoadJSONdata;
    }


    public void getContinentCodeList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ContinentCodeModel> codeModels;//洲和国家
                String data= ToolUtils.getAssets(HighMoApplication.getInstance().getApplicationContext(),"continent.code.json");
                gson = new Gson();
                codeModels= gson.fromJson(data, new TypeToken<ArrayList<ContinentCodeModel>>(){}.getType());
                CodeTableUtil.setCodeModels(codeModels);
                // Reading back through the getter means a null parse result causes a second asset
                // read on this thread; an empty list sends no callback.
                if (!CodeTableUtil.getCodeModels().isEmpty()) {
                    iLoadJSONdata.lodaDataSuccess("continent.code.json");
                    }
                }
        }).start();
    }

    public void getIndustryCodeList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<IndustryCodeModel> industryCodeModels;//行业
                String data= ToolUtils.getAssets(HighMoApplication.getInstance().getApplicationContext(),"industry.code.json");
                gson = new Gson();
                industryCodeModels= gson.fromJson(data, new TypeToken<ArrayList<IndustryCodeModel>>(){}.getType());
                CodeTableUtil.setIndustryCodeModels(industryCodeModels);
                // Same rule as the continent loader: the listener is notified only when the stored
                // industry list is non-empty.
                if (!CodeTableUtil.getIndustryCodeModels().isEmpty()) {
                    iLoadJSONdata.lodaDataSuccess("industry.code.json");
                }
            }
        }).start();
    }
}
