// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Sends the cached reports: POST errors.
 */
final class ErrorTask extends Request {
    ErrorBatch errors;

    ErrorTask(Config config) {
    }

    void setErrors(ErrorBatch errors) {
        this.errors = errors;
    }

    @Override
    String send() throws ConnectionException, BadResponseException {
        return send("errors", errors.json.toString());
    }
}
