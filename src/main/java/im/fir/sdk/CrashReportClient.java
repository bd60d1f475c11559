/*
 * A crash-reporting client for the app. Construction resolves an app key, builds shared config,
 * app, device and cache objects, and queues background install and error-sending work, plus an
 * update send when its interval has elapsed. report wraps a Throwable with the device, app and a
 * fresh state snapshot, then queues it; sendReport stores it in the cache only when the connection
 * fails. checkVersion calls onStart on the caller's thread, then runVersionCheck runs through
 * Worker and posts either a success or a failure runnable to the main looper.
 */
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
    /**
     * This holds the application context obtained in the constructor, never the context the caller
     * passed in.
     */
    private final Context context;
    /**
     * The config, app and cache fields are package-private because the static helpers read them
     * from a client argument: runVersionCheck uses config and app, and sendReport uses cache.
     */
    final AppInfo app;
    final Config config;
    final ReportCache cache;
    private final DeviceInfo device;

    CrashReportClient(Context context) {
        this(context, null);
    }

    CrashReportClient(Context context, String appId) {
        this(context, appId, true);
    }

    /**
     * The shorter constructors delegate here with a null appId and handleCrashes true.
     */
    CrashReportClient(Context context, String appId, boolean handleCrashes) {
        if (context == null) {
            throw new NullPointerException("You must set a non-null context");
        }

        // Keeping only the application context means a long-lived client holds no reference to an
        // Activity passed in.
        this.context = context.getApplicationContext();

        String token = appId;
        // A null or empty appId triggers a lookup in the manifest meta-data. If the lookup throws,
        // including when the meta-data bundle is absent and reading it throws, the exception is
        // caught and token stays null.
        if (TextUtils.isEmpty(token)) {
            try {
                ApplicationInfo appInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                token = appInfo.metaData.getString("BUG_HD_SDK_GENERAL_KEY");
            } catch (Exception e) {
                // can't find this value
                e.printStackTrace();
            }
        }

        // This throws only when neither the argument nor the meta-data produced a key.
        if (token == null) {
            throw new NullPointerException("You must provide a BugHD General key");
        } else {
            this.config = new Config(token);
        }

        this.app = new AppInfo(
            this.context,
            this.config
        );

        this.device = new DeviceInfo(this.context);

        this.cache = new ReportCache(this.config, this.context);

        if (handleCrashes) {
            CrashHandler.install(this);
        }

        this.cache.createDir();

        InstallInfo installInfoSender = new InstallInfo(this.context, this.config);
        installInfoSender.setDevice(this.device);
        installInfoSender.setApp(this.app);

        InstallTask installTask = new InstallTask(this.config);
        installTask.setInfo(installInfoSender);
        Worker.execute(new InstallRunnable(this, installTask));

        ErrorBatch errorSender = new ErrorBatch(this.config);
        errorSender.setDevice(this.device);
        errorSender.setApp(this.app);

        ErrorTask errorTask = new ErrorTask(this.config);
        errorTask.setErrors(errorSender);
        Worker.execute(new ErrorRunnable(this, errorTask));

        ReportSettings reportSettings = new ReportSettings(this.context);
        reportSettings.setInterval(config.updateInterval);
        reportSettings.setKey(config.key);
        // The update send is queued only when the stored settings, given the config's interval and
        // key, say that it is due.
        if (reportSettings.isDue()) {
            UpdateSender updateSender = new UpdateSender(this.context, this.config);
            updateSender.setSettings(reportSettings);
            Worker.execute(new UpdateRunnable(this, updateSender));
        }
    }

    /**
     * onStart runs on the caller's thread before the task is handed to Worker.execute, so callback must be
     * non-null here.
     */
    public final void checkVersion(String packageName, int buildVersion, VersionCheckCallback callback) {
        callback.onStart();

        Worker.execute(new VersionCheckRunnable(this, packageName, buildVersion, callback));
    }

    public final void report(Throwable throwable, ReportCallback callback) {
        Report report = new Report(this.config, throwable);
        report.setCallback(callback);
        this.submit(report);
    }

    /**
     * This matches the callback overload except that it marks the report as having no callback.
     */
    public final void report(Throwable throwable) {
        Report report = new Report(this.config, throwable);
        report.setNoCallback();
        this.submit(report);
    }

    /**
     * The device and app objects are shared across reports, but a new state snapshot is taken for
     * each submit call.
     */
    private void submit(Report report) {
        report.setDevice(this.device);
        report.setApp(this.app);
        report.setState(new StateSnapshot(this.context));

        ReportTask task = new ReportTask(this.config);
        task.setReport(report);
        Worker.execute(new ReportRunnable(this, task, report));
    }

    public final ClientCallback getCallback() {
        return config.callback;
    }

    public final void setCallback(ClientCallback cb) {
        config.callback = cb;
    }

    /**
     * Every failure path returns null after logging, so callers must treat null as a failed send.
     */
    static String send(Request request) {
        try {
            return request.send();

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
     * A null callback is skipped. Otherwise the failure is delivered on the main thread through a
     * Handler on the main Looper.
     */
    private void postFailure(Exception e, VersionCheckCallback callback) {

        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new FailureRunnable(this, callback, e));
        }
    }

    // Sends a crash report; on connection failure the report is cached to be sent later
    static void sendReport(CrashReportClient client, Request request, Report report) {
        // Only ConnectionException saves the report through cache; BadResponseException and other exceptions log it and discard it.
        try {
            request.send();
        } catch (ConnectionException ex) {
            Log.w("FIR", "Could not send error(s) to BugHD, saving to disk to send later");
            client.cache.save(report);
        } catch (BadResponseException e) {
            Log.w("FIR", "Bad response when sending data to BugHD");
        } catch (Exception e) {
            Logger.error("Problem sending error to BugHD", e);
        }
    }

    // Checks for a new version and posts the result to the callback on the main thread
    static void runVersionCheck(CrashReportClient client, String packageName, int buildVersion, VersionCheckCallback callback) {
        try {
            VersionRequest request = new VersionRequest(
                client.config,
                client.app.toJson(),
                packageName,
                buildVersion
            );

            // No success callback is posted when ReplyParser.parse returns null.
            String json = ReplyParser.parse(request.send());
            if (json != null && callback != null) {
                // Success is posted to the main Looper, so the callback runs on the UI thread even
                // though this method runs through Worker.
                new Handler(Looper.getMainLooper()).post(new SuccessRunnable(client, callback, json));
            }
        } catch (ConnectionException e) {
            // All three catch branches take the same route, so every failure reaches the callback
            // on the main thread through postFailure.
            client.postFailure(e, callback);
        } catch (BadResponseException e) {
            client.postFailure(e, callback);
        } catch (Exception e) {
            client.postFailure(e, callback);
        }
    }
}
