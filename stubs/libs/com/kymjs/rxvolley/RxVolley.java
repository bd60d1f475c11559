package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the RxVolley HTTP client: a Builder that runs one request with HttpURLConnection on
 * a background thread and reports to the HttpCallback on the main thread. No cache.
 * GET sends the form pairs in the query string. POST with ContentType.FORM sends them as an
 * application/x-www-form-urlencoded body; POST with ContentType.JSON sends the putJsonParams text
 * as an application/json body.
 */
public class RxVolley {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    public interface ContentType {
        int FORM = 0;
        int JSON = 1;
    }

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static class Builder {
        private String url;
        private int httpMethod = Method.GET;
        /**
         * Left unset, this stays 0, which HttpURLConnection treats as no time limit, whereas
         * RxVolley gives each request a default timeout.
         */
        private int timeout;
        private int contentType = ContentType.FORM;
        private HttpParams params;
        private HttpCallback callback;
        private String encoding = "UTF-8";

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder httpMethod(int httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        /**
         * Ignored: nothing is cached.
         */
        public Builder cacheTime(int minutes) {
            return this;
        }

        /**
         * Connect and read timeout, in milliseconds.
         */
        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder contentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder params(HttpParams params) {
            this.params = params;
            return this;
        }

        /**
         * Ignored: nothing is cached.
         */
        public Builder shouldCache(boolean shouldCache) {
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder encoding(String encoding) {
            this.encoding = encoding;
            return this;
        }

        public void doTask() {
            final Handler handler = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    int code = -1;
                    String body;
                    try {
                        HttpURLConnection conn = open();
                        code = conn.getResponseCode();
                        InputStream in = code >= 200 && code < 300 ? conn.getInputStream() : conn.getErrorStream();
                        body = in == null ? conn.getResponseMessage() : read(in);
                        conn.disconnect();
                    } catch (IOException e) {
                        code = -1;
                        body = e.toString();
                    }
                    final int resultCode = code;
                    final String result = body;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCode >= 200 && resultCode < 300) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFailure(resultCode, result);
                                callback.onFailure(new VolleyError(resultCode + " " + result, null));
                            }
                        }
                    });
                }
            });
        }

        private HttpURLConnection open() throws IOException {
            String form = formBody();
            String target = url;
            if (httpMethod == Method.GET && form.length() > 0) {
                target = url + (url.contains("?") ? "&" : "?") + form;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (httpMethod == Method.POST) {
                byte[] bytes;
                conn.setRequestMethod("POST");
                if (contentType == ContentType.JSON) {
                    conn.setRequestProperty("Content-Type", "application/json; charset=" + encoding);
                    bytes = params.getJsonParams().getBytes(encoding);
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
                    bytes = form.getBytes(encoding);
                }
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
            }
            return conn;
        }

        /**
         * key=value pairs joined with '&', both url-encoded in the given encoding; a null value is
         * sent as "".
         */
        private String formBody() throws IOException {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
                        .append(URLEncoder.encode(value, encoding));
            }
            return sb.toString();
        }

        private String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString(encoding);
        }
    }
}
