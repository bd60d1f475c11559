// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * App info: package, version and an install id kept in the app's preferences.
 */
final class AppInfo {
    private final String b;
    private final String c;
    private String d;
    private int e;

    AppInfo(Context context, Config config) {
        SharedPreferences preferences = context.getSharedPreferences("fir", Context.MODE_PRIVATE);
        String id = preferences.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("install_id", id).apply();
        }
        this.b = id;
        this.c = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(c, 0);
            this.d = info.versionName;
            this.e = info.versionCode;
        } catch (Exception ex) {
            Logger.error("No package info", ex);
        }
    }

    JsonObject a() {
        JsonObject json = new JsonObject();
        json.addProperty("install", b);
        json.addProperty("package", c);
        json.addProperty("versionName", d);
        json.addProperty("versionCode", e);
        return json;
    }
}
