// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import com.google.gson.JsonObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One error report: the key, the Throwable, device and app info and the state at the time.
 */
final class Report {
    private final JsonObject b = new JsonObject();

    Report(Config config, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        b.addProperty("key", config.e);
        b.addProperty("exception", throwable.getClass().getName());
        b.addProperty("message", throwable.getMessage());
        b.addProperty("stack", trace.toString());
    }

    // c.java calls nothing on the callback
    void a(al callback) {
    }

    // The report without a callback
    void a() {
    }

    void a(DeviceInfo device) {
        b.add("device", device.a());
    }

    void a(AppInfo app) {
        b.add("app", app.a());
    }

    void a(StateSnapshot state) {
        b.add("state", state.a());
    }

    String b() {
        return b.toString();
    }
}
