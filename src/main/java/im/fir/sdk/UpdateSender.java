// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * The update report (key and app info), at most once per interval: POST update.
 */
final class UpdateSender extends Request {
    private final JsonObject json;
    private ReportSettings settings;

    UpdateSender(Context context, Config config) {
        this.json = new AppInfo(context, config).toJson();
        json.addProperty("key", config.key);
    }

    void setSettings(ReportSettings settings) {
        this.settings = settings;
    }

    @Override
    String send() throws ConnectionException, BadResponseException {
        String response = send("update", json.toString());
        settings.markSent();
        return response;
    }
}
