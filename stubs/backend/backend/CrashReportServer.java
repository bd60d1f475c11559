// Stand-in for the crash-report service (BugHD / fir) that the client in im.fir.sdk talks to.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores what the client sends (POST install, report, errors, update) and answers GET version
 * from the version set with setVersion. refuse(true) makes it close every connection unanswered,
 * which the client takes as "cannot reach the service".
 */
public final class CrashReportServer {
    private static HttpServer server;
    private static String url;
    private static final List<JsonObject> installs = new ArrayList<>();
    private static final List<JsonObject> reports = new ArrayList<>();
    private static final List<JsonObject> updates = new ArrayList<>();
    private static String versionName = "1.0";
    private static int versionBuild = 1;
    private static boolean refusing;

    private CrashReportServer() {
    }

    /** Starts the server once (127.0.0.1, a free port), points highmo.crash.url at it and returns that. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", CrashReportServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("highmo.crash.url", url);
        return url;
    }

    public static synchronized void reset() {
        installs.clear();
        reports.clear();
        updates.clear();
        versionName = "1.0";
        versionBuild = 1;
        refusing = false;
    }

    /** Install info bodies: key, device, app. */
    public static synchronized List<JsonObject> installs() {
        return new ArrayList<>(installs);
    }

    /** Error reports, sent one by one or as a batch of cached ones: key, exception, message, stack, ... */
    public static synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** Update reports: key, install, package, versionName, versionCode. */
    public static synchronized List<JsonObject> updates() {
        return new ArrayList<>(updates);
    }

    /** The latest version the version check answers with. */
    public static synchronized void setVersion(String name, int build) {
        versionName = name;
        versionBuild = build;
    }

    public static synchronized void refuse(boolean refuse) {
        refusing = refuse;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        synchronized (CrashReportServer.class) {
            if (refusing) {
                exchange.close();
                return;
            }
            if (path.equals("/install")) {
                installs.add(JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("/report")) {
                reports.add(JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("/errors")) {
                for (JsonElement report : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("reports")) {
                    reports.add(report.getAsJsonObject());
                }
            } else if (path.equals("/update")) {
                updates.add(JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("/version")) {
                int build = Integer.parseInt(parameter(exchange.getRequestURI().getQuery(), "build"));
                answer.addProperty("versionName", versionName);
                answer.addProperty("build", versionBuild);
                answer.addProperty("update", versionBuild > build);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        }
        byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String parameter(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toString("UTF-8");
    }
}
