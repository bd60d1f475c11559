// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.text.TextUtils;

import com.google.gson.JsonParser;

/**
 * Reads the version check's reply: null when empty, the JSON object otherwise (throws on anything else).
 */
final class ReplyParser {

    static String parse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        return JsonParser.parseString(response).getAsJsonObject().toString();
    }
}
