/*
 * Fetches the version answer on a worker thread and passes it to the subclass on the main thread.
 * Nothing is delivered after a non-2xx status or an I/O error, so in those cases the subclass gets
 * no callback at all.
 */
package com.allenliu.versionchecklib;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for the version checker's service. onStartCommand reads the VersionParams extra
 * "VERSION_PARAMS_KEY", sends its params as a form (query string for GET, an
 * application/x-www-form-urlencoded UTF-8 body for POST) on a background thread, and hands a 2xx
 * reply body to onResponses on the main thread; other replies and I/O failures are only printed.
 * showVersionDialog shows an overlay AlertDialog whose button opens the download url.
 */
public abstract class AVersionService extends Service {

    private static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    public abstract void onResponses(AVersionService service, String response);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final VersionParams versionParams = (VersionParams) intent.getSerializableExtra(VERSION_PARAMS_KEY);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String response = request(versionParams);
                    if (response != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onResponses(AVersionService.this, response);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Returns the body of a 2xx reply, or null for any other status.
     */
    private String request(VersionParams versionParams) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : versionParams.requestParams.getUrlParams().entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        String url = versionParams.requestUrl;
        boolean post = versionParams.requestMethod == HttpRequestMethod.POST;
        if (!post && form.length() > 0) {
            url = url + (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(10 * 1000);
        if (post) {
            byte[] bytes = form.toString().getBytes("UTF-8");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
        }
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            conn.disconnect();
            return null;
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        in.close();
        conn.disconnect();
        return body.toString("UTF-8");
    }

    /**
     * Shown from the service, so the dialog window is an application overlay.
     */
    public void showVersionDialog(final String downloadUrl, String title, String updateMsg) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(updateMsg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .create();
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE);
        dialog.show();
    }
}
