/*
 * Carries a version check's arguments from checkVersion onto the Worker thread; run passes them
 * unchanged to runVersionCheck, which posts the answer or error to the callback on the main
 * thread.
 */
package im.fir.sdk;

/**
 * Runnable wrapper for CrashReportClient.runVersionCheck; packageName holds the package name given to checkVersion.
 */
final class VersionCheckRunnable implements Runnable {
    final CrashReportClient client;
    final String packageName;
    final int buildVersion;
    /**
     * Non-null when built by checkVersion, which has already called onStart on it.
     */
    final VersionCheckCallback callback;

    VersionCheckRunnable(CrashReportClient client, String packageName, int buildVersion, VersionCheckCallback callback) {
        this.client = client;
        this.packageName = packageName;
        this.buildVersion = buildVersion;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CrashReportClient.runVersionCheck(client, packageName, buildVersion, callback);
    }
}
