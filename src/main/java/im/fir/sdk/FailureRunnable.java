// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Hands the version check's error to the callback (posted to the main thread).
 */
final class FailureRunnable implements Runnable {
    private final VersionCheckCallback callback;
    private final Exception error;

    FailureRunnable(CrashReportClient client, VersionCheckCallback callback, Exception e) {
        this.callback = callback;
        this.error = e;
    }

    @Override
    public final void run() {
        callback.onFail(error);
    }
}
