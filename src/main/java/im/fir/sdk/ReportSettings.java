// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the update report is due: once per interval for a key, the last time kept in the app's preferences.
 */
final class ReportSettings {
    private final SharedPreferences preferences;
    private long interval;
    private String key;

    ReportSettings(Context context) {
        this.preferences = context.getSharedPreferences("fir", Context.MODE_PRIVATE);
    }

    void setInterval(long interval) {
        this.interval = interval;
    }

    void setKey(String key) {
        this.key = key;
    }

    boolean isDue() {
        return System.currentTimeMillis() - preferences.getLong("update_" + key, 0) >= interval;
    }

    // Marks the report sent now
    void markSent() {
        preferences.edit().putLong("update_" + key, System.currentTimeMillis()).apply();
    }
}
