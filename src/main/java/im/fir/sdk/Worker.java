// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs the client's tasks one after another on one background thread.
 */
final class Worker {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "FIR");
            thread.setDaemon(true);
            return thread;
        }
    });

    static void execute(Runnable task) {
        executor.execute(task);
    }

    // Waits up to millis for the tasks queued so far (used by the crash handler before the process dies)
    static void waitFor(long millis) {
        try {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get(millis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger.error("Waiting for the reports to be sent", e);
        }
    }
}
