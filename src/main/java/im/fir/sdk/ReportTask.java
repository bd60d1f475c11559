// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Sends one report: POST report.
 */
final class ReportTask extends Request {
    private Report b;

    ReportTask(Config config) {
    }

    void a(Report report) {
        this.b = report;
    }

    @Override
    String send() throws ConnectionException, BadResponseException {
        return send("report", b.b());
    }
}
