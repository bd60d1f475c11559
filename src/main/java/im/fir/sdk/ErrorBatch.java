// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;

/**
 * The cached reports sent again at start, with the key, device and app info.
 */
final class ErrorBatch {
    final JsonObject b = new JsonObject();

    ErrorBatch(Config config) {
        b.addProperty("key", config.e);
    }

    void a(DeviceInfo device) {
        b.add("device", device.a());
    }

    void a(AppInfo app) {
        b.add("app", app.a());
    }

    // Reads the cached report files; an unreadable one is left out
    void a(File[] files) {
        JsonArray reports = new JsonArray();
        for (File file : files) {
            try {
                reports.add(JsonParser.parseString(ReportCache.a(new FileInputStream(file))));
            } catch (Exception e) {
                Logger.error("Could not read " + file, e);
            }
        }
        b.add("reports", reports);
    }
}
