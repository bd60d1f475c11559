// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Install info sent at every start: the key, device and app info.
 */
final class InstallInfo {
    final JsonObject json = new JsonObject();

    InstallInfo(Context context, Config config) {
        json.addProperty("key", config.key);
    }

    void setDevice(DeviceInfo device) {
        json.add("device", device.toJson());
    }

    void setApp(AppInfo app) {
        json.add("app", app.toJson());
    }
}
