// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Sends the install info: POST install.
 */
final class ab extends ak {
    private aa b;

    ab(k config) {
    }

    void a(aa info) {
        this.b = info;
    }

    @Override
    String a() throws w, v {
        return a("install", b.b.toString());
    }
}
