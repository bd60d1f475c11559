// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Runs the install task; CrashReportClient.send logs any failure.
 */
final class InstallRunnable implements Runnable {
    private final InstallTask task;

    InstallRunnable(CrashReportClient client, InstallTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        CrashReportClient.send(task);
    }
}
