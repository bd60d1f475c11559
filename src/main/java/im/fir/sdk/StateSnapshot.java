// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.app.ActivityManager;
import android.content.Context;

import com.google.gson.JsonObject;

/**
 * The state at the time of one report: time and memory.
 */
final class StateSnapshot {
    private final JsonObject b = new JsonObject();

    StateSnapshot(Context context) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        Runtime runtime = Runtime.getRuntime();
        b.addProperty("time", System.currentTimeMillis());
        b.addProperty("availMem", memory.availMem);
        b.addProperty("lowMemory", memory.lowMemory);
        b.addProperty("heapUsed", runtime.totalMemory() - runtime.freeMemory());
    }

    JsonObject a() {
        return b;
    }
}
