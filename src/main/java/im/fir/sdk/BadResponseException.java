// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * The service answered with an error status.
 */
final class BadResponseException extends Exception {

    BadResponseException(int status) {
        super("HTTP " + status);
    }
}
