// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;

/**
 * Device info.
 */
final class DeviceInfo {
    private final String screen;

    DeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.screen = metrics.widthPixels + "x" + metrics.heightPixels;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", Build.MANUFACTURER + " " + Build.MODEL);
        json.addProperty("os", Build.VERSION.RELEASE);
        json.addProperty("sdk", Build.VERSION.SDK_INT);
        json.addProperty("screen", screen);
        return json;
    }
}
