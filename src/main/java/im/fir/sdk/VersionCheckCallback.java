// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Callback of CrashReportClient.checkVersion(packageName, buildVersion, callback). onStart runs on the caller's thread,
 * onSuccess and onFail on the main thread.
 */
public interface VersionCheckCallback {

    void onStart();

    // The service's answer, as JSON
    void onSuccess(String json);

    void onFail(Exception e);
}
