// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Runnable wrapper for CrashReportClient.sendReport: sends the report, caches it when the service cannot be reached.
 */
final class ReportRunnable implements Runnable {
    private final CrashReportClient client;
    private final ReportTask task;
    private final Report report;

    ReportRunnable(CrashReportClient client, ReportTask task, Report report) {
        this.client = client;
        this.task = task;
        this.report = report;
    }

    @Override
    public final void run() {
        CrashReportClient.sendReport(client, task, report);
    }
}
