// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Key and settings of the client.
 */
final class Config {
    // The BugHD General key
    final String key;
    // Interval of the update report (once a day)
    final long updateInterval = 24 * 60 * 60 * 1000L;
    // Set from the app, read from the crash thread
    volatile ClientCallback callback;

    Config(String key) {
        this.key = key;
    }
}
