// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Runnable wrapper for c.access$3400: sends the report, caches it when the service cannot be reached.
 */
final class ReportRunnable implements Runnable {
    private final c a;
    private final ReportTask b;
    private final Report e;

    ReportRunnable(c client, ReportTask task, Report report) {
        this.a = client;
        this.b = task;
        this.e = report;
    }

    @Override
    public final void run() {
        c.access$3400(a, b, e);
    }
}
