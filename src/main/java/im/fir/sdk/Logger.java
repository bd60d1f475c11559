// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.util.Log;

/**
 * Logger.
 */
final class Logger {

    static void error(String message, Exception e) {
        Log.e("FIR", message, e);
    }
}
