// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * The callback given with a report to CrashReportClient.report(Throwable, ReportCallback); the client calls nothing on it.
 */
public interface ReportCallback {
}
