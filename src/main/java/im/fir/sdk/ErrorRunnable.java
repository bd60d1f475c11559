// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import java.io.File;

/**
 * Sends the reports cached by ReportCache, if any, and deletes them once the service has them.
 */
final class ErrorRunnable implements Runnable {
    private final c a;
    private final ErrorTask b;

    ErrorRunnable(c client, ErrorTask task) {
        this.a = client;
        this.b = task;
    }

    @Override
    public final void run() {
        File[] files = a.e.files();
        if (files.length == 0) {
            return;
        }
        b.errors.readReports(files);
        if (c.b(b) != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
