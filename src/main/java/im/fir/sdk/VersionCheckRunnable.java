package im.fir.sdk;

/**
 * Runnable wrapper for c.access$3500; packageName holds the package name given to c.a.
 */
final class VersionCheckRunnable implements Runnable {
    final c client;
    final String packageName;
    final int buildVersion;
    final VersionCheckCallback callback;

    VersionCheckRunnable(c client, String packageName, int buildVersion, VersionCheckCallback callback) {
        this.client = client;
        this.packageName = packageName;
        this.buildVersion = buildVersion;
        this.callback = callback;
    }

    @Override
    public final void run() {
        c.access$3500(client, packageName, buildVersion, callback);
    }
}
