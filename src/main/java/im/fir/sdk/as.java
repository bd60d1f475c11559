// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.net.Uri;

import com.google.gson.JsonObject;

/**
 * The version check: GET version with the key, install id, package name and build version.
 */
final class as {
    private final String a;

    as(k config, JsonObject app, String packageName, int buildVersion) {
        this.a = "version?key=" + Uri.encode(config.e)
                + "&install=" + Uri.encode(app.get("install").getAsString())
                + "&package=" + Uri.encode(packageName)
                + "&build=" + buildVersion;
    }

    String b() throws w, v {
        return ak.a(a, null);
    }
}
