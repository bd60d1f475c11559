// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Crash handler: reports the uncaught exception, waits for it to be sent (or cached), then passes
 * it on to the handler that was there before.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final CrashReportClient client;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(CrashReportClient client, Thread.UncaughtExceptionHandler previous) {
        this.client = client;
        this.previous = previous;
    }

    static void install(CrashReportClient client) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Every start installs one; the newest replaces the earlier one instead of stacking on it.
        if (previous instanceof CrashHandler) {
            previous = ((CrashHandler) previous).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(client, previous));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        client.report(ex);
        Worker.waitFor(15000);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
