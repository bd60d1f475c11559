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
    final JsonObject json = new JsonObject();

    ErrorBatch(Config config) {
        json.addProperty("key", config.key);
    }

    void setDevice(DeviceInfo device) {
        json.add("device", device.toJson());
    }

    void setApp(AppInfo app) {
        json.add("app", app.toJson());
    }

    // Reads the cached report files; an unreadable one is left out
    void readReports(File[] files) {
        JsonArray reports = new JsonArray();
        for (File file : files) {
            try {
                reports.add(JsonParser.parseString(ReportCache.read(new FileInputStream(file))));
            } catch (Exception e) {
                Logger.error("Could not read " + file, e);
            }
        }
        json.add("reports", reports);
    }
}
