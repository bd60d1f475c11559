// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Sends one report: POST report.
 */
final class ReportTask extends Request {
    private Report report;

    ReportTask(Config config) {
    }

    void setReport(Report report) {
        this.report = report;
    }

    @Override
    String send() throws ConnectionException, BadResponseException {
        return send("report", report.toJsonString());
    }
}
