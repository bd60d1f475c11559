// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * The update report (key and app info), at most once per interval: POST update.
 */
final class UpdateSender extends Request {
    private final JsonObject b;
    private ReportSettings c;

    UpdateSender(Context context, Config config) {
        this.b = new AppInfo(context, config).a();
        b.addProperty("key", config.e);
    }

    void a(ReportSettings settings) {
        this.c = settings;
    }

    @Override
    String send() throws ConnectionException, BadResponseException {
        String response = send("update", b.toString());
        c.f();
        return response;
    }
}
