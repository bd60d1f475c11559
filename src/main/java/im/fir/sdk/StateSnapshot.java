// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.app.ActivityManager;
import android.content.Context;

import com.google.gson.JsonObject;

/**
 * The state at the time of one report: time and memory.
 */
final class StateSnapshot {
    private final JsonObject json = new JsonObject();

    StateSnapshot(Context context) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        Runtime runtime = Runtime.getRuntime();
        json.addProperty("time", System.currentTimeMillis());
        json.addProperty("availMem", memory.availMem);
        json.addProperty("lowMemory", memory.lowMemory);
        json.addProperty("heapUsed", runtime.totalMemory() - runtime.freeMemory());
    }

    JsonObject toJson() {
        return json;
    }
}
