// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Hands the version check's answer to the callback (posted to the main thread).
 */
final class SuccessRunnable implements Runnable {
    private final VersionCheckCallback a;
    private final String b;

    SuccessRunnable(c client, VersionCheckCallback callback, String json) {
        this.a = callback;
        this.b = json;
    }

    @Override
    public final void run() {
        a.onSuccess(b);
    }
}
