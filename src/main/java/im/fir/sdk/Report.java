// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import com.google.gson.JsonObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One error report: the key, the Throwable, device and app info and the state at the time.
 */
final class Report {
    private final JsonObject json = new JsonObject();

    Report(Config config, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        json.addProperty("key", config.key);
        json.addProperty("exception", throwable.getClass().getName());
        json.addProperty("message", throwable.getMessage());
        json.addProperty("stack", trace.toString());
    }

    // CrashReportClient calls nothing on the callback
    void setCallback(ReportCallback callback) {
    }

    // The report without a callback
    void setNoCallback() {
    }

    void setDevice(DeviceInfo device) {
        json.add("device", device.toJson());
    }

    void setApp(AppInfo app) {
        json.add("app", app.toJson());
    }

    void setState(StateSnapshot state) {
        json.add("state", state.toJson());
    }

    String toJsonString() {
        return json.toString();
    }
}
