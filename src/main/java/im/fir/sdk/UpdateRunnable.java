// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Runs the update report; CrashReportClient.send logs any failure.
 */
final class UpdateRunnable implements Runnable {
    private final UpdateSender task;

    UpdateRunnable(CrashReportClient client, UpdateSender task) {
        this.task = task;
    }

    @Override
    public final void run() {
        CrashReportClient.send(task);
    }
}
