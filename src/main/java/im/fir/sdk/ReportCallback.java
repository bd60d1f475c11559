// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * The callback given with a report to c.a(Throwable, al); c.java calls nothing on it.
 */
public interface ReportCallback {
}
