// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A request to the crash-report service. The service's address is the setting highmo.crash.url
 * (e.g. "http://127.0.0.1:8080/"), read at each request.
 */
abstract class Request {

    abstract String send() throws ConnectionException, BadResponseException;

    // POSTs the JSON body (GET when it is null) to the path; answers the reply's text
    static String send(String path, String body) throws ConnectionException, BadResponseException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(System.getProperty("highmo.crash.url") + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new BadResponseException(status);
            }
            return ReportCache.read(connection.getInputStream());
        } catch (IOException e) {
            throw new ConnectionException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
