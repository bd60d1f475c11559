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
    private final String installId;
    private final String packageName;
    private String versionName;
    private int versionCode;

    AppInfo(Context context, Config config) {
        SharedPreferences preferences = context.getSharedPreferences("fir", Context.MODE_PRIVATE);
        String id = preferences.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("install_id", id).apply();
        }
        this.installId = id;
        this.packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            this.versionName = info.versionName;
            this.versionCode = info.versionCode;
        } catch (Exception ex) {
            Logger.error("No package info", ex);
        }
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("install", installId);
        json.addProperty("package", packageName);
        json.addProperty("versionName", versionName);
        json.addProperty("versionCode", versionCode);
        return json;
    }
}
