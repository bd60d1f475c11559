// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * The client-wide callback kept by CrashReportClient.setCallback; the client calls nothing on it.
 */
public interface ClientCallback {
}
