package im.fir.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.news.highmo.AppTestBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.CrashReportServer;

public class CrashReportClientTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private List<JsonObject> installsAtStart;
    private List<JsonObject> updatesAtStart;

    // The app's start (Robolectric's Application.onCreate) runs before AppTestBase resets the stand-in:
    // wait for its tasks and keep what it sent before that reset.
    @Rule
    public final TestWatcher appStart = new TestWatcher() {
        @Override
        protected void starting(Description description) {
            Worker.waitFor(10000);
            installsAtStart = CrashReportServer.installs();
            updatesAtStart = CrashReportServer.updates();
        }
    };

    private static List<JsonObject> reportsOf(String message) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject report : CrashReportServer.reports()) {
            if (message.equals(report.get("message").getAsString())) {
                found.add(report);
            }
        }
        return found;
    }

    @Test
    public void theAppsStartSendsTheInstallInfoAndTheDailyUpdateReport() {
        JsonObject install = installsAtStart.get(installsAtStart.size() - 1);
        assertEquals("highmo-crash-key", install.get("key").getAsString());
        JsonObject info = install.getAsJsonObject("app");
        assertEquals(app.getSharedPreferences("fir", Context.MODE_PRIVATE).getString("install_id", null),
                info.get("install").getAsString());
        assertEquals("com.news.highmo", info.get("package").getAsString());
        assertEquals("1.0.0", info.get("versionName").getAsString());
        assertNotNull(install.getAsJsonObject("device").get("sdk"));
        JsonObject update = updatesAtStart.get(updatesAtStart.size() - 1);
        assertEquals(info.get("install").getAsString(), update.get("install").getAsString());

        FIR.init(app);
        Worker.waitFor(10000);
        assertEquals(1, CrashReportServer.installs().size());
        assertTrue(CrashReportServer.updates().isEmpty());
    }

    @Test
    public void aReportedThrowableReachesTheServiceOrIsKeptForTheNextStart() {
        CrashReportClient client = FIR.init(app);
        client.report(new IllegalStateException("sent"));
        Worker.waitFor(10000);
        JsonObject report = reportsOf("sent").get(0);
        assertEquals("highmo-crash-key", report.get("key").getAsString());
        assertEquals(IllegalStateException.class.getName(), report.get("exception").getAsString());
        assertTrue(report.get("stack").getAsString().contains("aReportedThrowableReaches"));

        CrashReportServer.refuse(true);
        client.report(new IllegalArgumentException("kept"));
        FIR.init(app); // a start that cannot send them keeps them too
        Worker.waitFor(10000);
        CrashReportServer.refuse(false);
        assertTrue(reportsOf("kept").isEmpty());
        assertEquals(1, client.cache.files().length);

        FIR.init(app);
        Worker.waitFor(10000);
        assertEquals(IllegalArgumentException.class.getName(), reportsOf("kept").get(0).get("exception").getAsString());
        assertEquals(0, client.cache.files().length);
        FIR.init(app);
        Worker.waitFor(10000);
        assertEquals(1, reportsOf("kept").size());
    }

    @Test
    public void anUncaughtExceptionIsReportedAndPassedOn() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] passedOn = new Throwable[1];
        try {
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn[0] = ex);
            FIR.init(app);
            FIR.init(app);
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("crash");
            });
            crashing.start();
            crashing.join(20000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("crash", passedOn[0].getMessage());
        assertEquals(1, reportsOf("crash").size());
    }

    @Test
    public void theVersionCheckAnswersOnTheMainThread() {
        CrashReportServer.setVersion("2.0", 5);
        CrashReportClient client = FIR.init(app);
        final List<Object> calls = new ArrayList<>();
        VersionCheckCallback callback = new VersionCheckCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onSuccess(String json) {
                calls.add(Looper.myLooper() == Looper.getMainLooper() ? json : "off the main thread");
            }

            @Override
            public void onFail(Exception e) {
                calls.add(Looper.myLooper() == Looper.getMainLooper() ? e : "off the main thread");
            }
        };
        client.checkVersion(app.getPackageName(), 3, callback);
        assertEquals("start", calls.get(0));
        waitFor("the answer", () -> calls.size() == 2);
        JsonObject answer = JsonParser.parseString((String) calls.get(1)).getAsJsonObject();
        assertEquals("2.0", answer.get("versionName").getAsString());
        assertEquals(5, answer.get("build").getAsInt());
        assertTrue(answer.get("update").getAsBoolean());

        CrashReportServer.refuse(true);
        client.checkVersion(app.getPackageName(), 5, callback);
        waitFor("the error", () -> calls.size() == 4);
        assertSame(ConnectionException.class, calls.get(3).getClass());
    }
}
