// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

/**
 * Crash handler: reports the uncaught exception, waits for it to be sent (or cached), then passes
 * it on to the handler that was there before.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final CrashReportClient a;
    private final Thread.UncaughtExceptionHandler d;

    private CrashHandler(CrashReportClient client, Thread.UncaughtExceptionHandler previous) {
        this.a = client;
        this.d = previous;
    }

    static void a(CrashReportClient client) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Every start installs one; the newest replaces the earlier one instead of stacking on it.
        if (previous instanceof CrashHandler) {
            previous = ((CrashHandler) previous).d;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(client, previous));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        a.a(ex);
        Worker.waitFor(15000);
        if (d != null) {
            d.uncaughtException(thread, ex);
        }
    }
}
