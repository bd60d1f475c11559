package im.fir.sdk;

/**
 * Runnable wrapper for c.access$3500; a holds the package name given to c.a.
 */
final class VersionCheckRunnable implements Runnable {
    final c d;
    final String a;
    final int b;
    final VersionCheckCallback c_2;

    VersionCheckRunnable(c client, String appId, int buildVersion, VersionCheckCallback callback) {
        this.d = client;
        this.a = appId;
        this.b = buildVersion;
        this.c_2 = callback;
    }

    @Override
    public final void run() {
        c.access$3500(d, a, b, c_2);
    }
}
