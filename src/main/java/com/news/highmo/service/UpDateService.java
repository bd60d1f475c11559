/*
 * Parses the server's version-check reply and, when the reported version number differs from the
 * installed version name, asks the service to show an update dialog with the download URL, a title
 * and the release notes.
 */
package com.news.highmo.service;

import com.allenliu.versionchecklib.AVersionService;
import com.google.gson.Gson;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.UpdateInfo;
import com.news.highmo.utils.ToolUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新的Service
 */
public class UpDateService extends AVersionService {

    @Override
    public void onResponses(AVersionService service, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String returnCode = jsonObject.optString("resultCode");
            // optString yields an empty string for a missing key, so any reply without resultCode
            // SUCCESS is silently ignored.
            if (returnCode.equals("SUCCESS")) {
                String result = jsonObject.optString("result");
                Gson gson = new Gson();
                UpdateInfo updateInfo = gson.fromJson(result, UpdateInfo.class);
                String version = ToolUtils.getVersionName(HighMoApplication.getInstance());
                // This is a plain string inequality, not an ordering, so any mismatch shows the
                // dialog.
                if (!version.equals(updateInfo.getNumber())) {
                    service.showVersionDialog(updateInfo.getUrl(), getString(R.string.version_updating), updateInfo.getContent());
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; no dialog appears.
            e.printStackTrace();
        }
    }
}
