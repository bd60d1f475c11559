// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.net.Uri;

import com.google.gson.JsonObject;

/**
 * The version check: GET version with the key, install id, package name and build version.
 */
final class VersionRequest {
    private final String path;

    VersionRequest(Config config, JsonObject app, String packageName, int buildVersion) {
        this.path = "version?key=" + Uri.encode(config.key)
                + "&install=" + Uri.encode(app.get("install").getAsString())
                + "&package=" + Uri.encode(packageName)
                + "&build=" + buildVersion;
    }

    String send() throws ConnectionException, BadResponseException {
        return Request.send(path, null);
    }
}
