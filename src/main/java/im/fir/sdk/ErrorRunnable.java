// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import java.io.File;

/**
 * Sends the reports cached by ReportCache, if any, and deletes them once the service has them.
 */
final class ErrorRunnable implements Runnable {
    private final CrashReportClient client;
    private final ErrorTask task;

    ErrorRunnable(CrashReportClient client, ErrorTask task) {
        this.client = client;
        this.task = task;
    }

    @Override
    public final void run() {
        File[] files = client.cache.files();
        if (files.length == 0) {
            return;
        }
        task.errors.readReports(files);
        if (CrashReportClient.send(task) != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
