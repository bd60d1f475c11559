// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the update report is due: once per interval for a key, the last time kept in the app's preferences.
 */
final class ReportSettings {
    private final SharedPreferences b;
    private long c;
    private String d;

    ReportSettings(Context context) {
        this.b = context.getSharedPreferences("fir", Context.MODE_PRIVATE);
    }

    void a(long interval) {
        this.c = interval;
    }

    void a(String key) {
        this.d = key;
    }

    boolean e() {
        return System.currentTimeMillis() - b.getLong("update_" + d, 0) >= c;
    }

    // Marks the report sent now
    void f() {
        b.edit().putLong("update_" + d, System.currentTimeMillis()).apply();
    }
}
