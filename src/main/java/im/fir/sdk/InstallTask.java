// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Sends the install info: POST install.
 */
final class InstallTask extends Request {
    private InstallInfo info;

    InstallTask(Config config) {
    }

    void setInfo(InstallInfo info) {
        this.info = info;
    }

    @Override
    String send() throws ConnectionException, BadResponseException {
        return send("install", info.json.toString());
    }
}
