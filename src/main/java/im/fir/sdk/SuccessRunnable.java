// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Hands the version check's answer to the callback (posted to the main thread).
 */
final class SuccessRunnable implements Runnable {
    private final VersionCheckCallback callback;
    private final String json;

    SuccessRunnable(CrashReportClient client, VersionCheckCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        callback.onSuccess(json);
    }
}
