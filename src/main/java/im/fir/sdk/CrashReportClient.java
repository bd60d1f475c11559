package im.fir.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Constructors validate the context and key, build the collaborators, and hand the install, error
 * and update tasks to Worker.execute.
 */
public final class CrashReportClient {
    private final Context a;
    final AppInfo c;
    final Config b_2;
    final ReportCache e;
    private final DeviceInfo d;

    CrashReportClient(Context context) {
        this(context, null);
    }

    CrashReportClient(Context context, String appId) {
        this(context, appId, true);
    }

    /**
     * Stores the application context, not the given one. A null context throws.
     */
    CrashReportClient(Context context, String appId, boolean handleCrashes) {
        if (context == null) {
            throw new NullPointerException("You must set a non-null context");
        }

        this.a = context.getApplicationContext();

        String token = appId;
        // A non-empty appId wins. Otherwise any failure in the meta-data lookup, including absent
        // metaData, is printed and leaves token null, so the check below throws.
        if (TextUtils.isEmpty(token)) {
            try {
                ApplicationInfo appInfo = this.a.getPackageManager().getApplicationInfo(this.a.getPackageName(), PackageManager.GET_META_DATA);
                token = appInfo.metaData.getString("BUG_HD_SDK_GENERAL_KEY");
            } catch (Exception e) {
                // can't find this value
                e.printStackTrace();
            }
        }

        if (token == null) {
            throw new NullPointerException("You must provide a BugHD General key");
        } else {
            this.b_2 = new Config(token);
        }

        this.c = new AppInfo(
            this.a,
            this.b_2
        );

        this.d = new DeviceInfo(this.a);

        this.e = new ReportCache(this.b_2, this.a);

        // The two shorter constructors pass true.
        if (handleCrashes) {
            CrashHandler.a(this);
        }

        this.e.createDir();

        InstallInfo installInfoSender = new InstallInfo(this.a, this.b_2);
        installInfoSender.setDevice(this.d);
        installInfoSender.setApp(this.c);

        InstallTask installTask = new InstallTask(this.b_2);
        installTask.setInfo(installInfoSender);
        Worker.execute(new InstallRunnable(this, installTask));

        ErrorBatch errorSender = new ErrorBatch(this.b_2);
        errorSender.setDevice(this.d);
        errorSender.setApp(this.c);

        ErrorTask errorTask = new ErrorTask(this.b_2);
        errorTask.setErrors(errorSender);
        Worker.execute(new ErrorRunnable(this, errorTask));

        ReportSettings reportSettings = new ReportSettings(this.a);
        reportSettings.setInterval(b_2.updateInterval);
        reportSettings.setKey(b_2.key);
        if (reportSettings.isDue()) {
            UpdateSender updateSender = new UpdateSender(this.a, this.b_2);
            updateSender.setSettings(reportSettings);
            Worker.execute(new UpdateRunnable(this, updateSender));
        }
    }

    /**
     * onStart runs on the caller's thread before the task is handed to Worker.execute, so callback must be
     * non-null here.
     */
    public final void a(String packageName, int buildVersion, VersionCheckCallback callback) {
        callback.onStart();

        VersionCheckRunnable task = new VersionCheckRunnable(this, packageName, buildVersion, callback);
        Worker.execute(task);
    }

    public final void a(Throwable throwable, ReportCallback callback) {
        Report report = new Report(this.b_2, throwable);
        report.setCallback(callback);
        this.a(report);
    }

    public final void a(Throwable throwable) {
        Report report = new Report(this.b_2, throwable);
        report.setNoCallback();
        this.a(report);
    }

    private void a(Report report) {
        report.setDevice(this.d);
        report.setApp(this.c);
        report.setState(new StateSnapshot(this.a));

        ReportTask task = new ReportTask(this.b_2);
        task.setReport(report);
        Worker.execute(new ReportRunnable(this, task, report));
    }

    public final ClientCallback a() {
        return b_2.callback;
    }

    public final void a(ClientCallback cb) {
        b_2.callback = cb;
    }

    /**
     * Never throws; every failure is logged and yields null.
     */
    static String b(Request request) {
        try {
            String response = request.send();
            return response;

        } catch (ConnectionException ex) {
            Log.w("FIR", "Could not send install info to BugHD, saving to " +
                    "disk to send later");
        } catch (BadResponseException e) {
            Log.w("FIR", "Bad response when sending data to BugHD");
        } catch (Exception e) {
            Logger.error("Problem sending error to BugHD", e);
        }

        return null;
    }

    /**
     * Errors reach the callback on the main thread; a null callback drops them.
     */
    private void a(Exception e, VersionCheckCallback callback) {

        if (callback != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new FailureRunnable(this, callback, e));
        }
    }

    // Sends a crash report; on connection failure the report is cached to be sent later
    static void access$3400(CrashReportClient client, Request request, Report report) {
        // Only ConnectionException saves the report through e; BadResponseException and other exceptions log it and discard it.
        try {
            request.send();
        } catch (ConnectionException ex) {
            Log.w("FIR", "Could not send error(s) to BugHD, saving to disk to send later");
            client.e.save(report);
        } catch (BadResponseException e) {
            Log.w("FIR", "Bad response when sending data to BugHD");
        } catch (Exception e) {
            Logger.error("Problem sending error to BugHD", e);
        }
    }

    // Checks for a new version and posts the result to the callback on the main thread
    static void access$3500(CrashReportClient client, String packageName, int buildVersion, VersionCheckCallback callback) {
        try {
            VersionRequest request = new VersionRequest(
                client.b_2,
                client.c.toJson(),
                packageName,
                buildVersion
            );

            // No success callback is posted when ReplyParser.parse returns null.
            String response = request.send();
            String json = ReplyParser.parse(response);
            if (json != null && callback != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new SuccessRunnable(client, callback, json));
            }
        } catch (ConnectionException e) {
            client.a(e, callback);
        } catch (BadResponseException e) {
            client.a(e, callback);
        } catch (Exception e) {
            client.a(e, callback);
        }
    }
}
