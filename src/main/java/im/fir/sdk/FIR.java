// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.content.Context;

/**
 * The app's way in: CrashReportClient's constructors are package private.
 */
public final class FIR {

    private FIR() {
    }

    /**
     * Creates the client for the context (key from the manifest's meta-data
     * BUG_HD_SDK_GENERAL_KEY, crash handler on) and returns it; each call is a new start.
     */
    public static CrashReportClient init(Context context) {
        return new CrashReportClient(context);
    }
}
