// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Install info sent at every start: the key, device and app info.
 */
final class InstallInfo {
    final JsonObject b = new JsonObject();

    InstallInfo(Context context, Config config) {
        b.addProperty("key", config.e);
    }

    void a(DeviceInfo device) {
        b.add("device", device.a());
    }

    void a(AppInfo app) {
        b.add("app", app.a());
    }
}
