// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * The service could not be reached.
 */
final class ConnectionException extends Exception {

    ConnectionException(Throwable cause) {
        super(cause);
    }
}
