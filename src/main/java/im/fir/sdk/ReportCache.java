// Part of the crash-report client (im.fir.sdk), written for this app in place of the unavailable one.
package im.fir.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reports that could not be sent, one file each under files/fir_reports, sent again at the next start.
 */
final class ReportCache {
    private final File dir;

    ReportCache(Config config, Context context) {
        this.dir = new File(context.getFilesDir(), "fir_reports");
    }

    void createDir() {
        dir.mkdirs();
    }

    // Never throws: it runs inside CrashReportClient's catch
    void save(Report report) {
        try {
            FileOutputStream out = new FileOutputStream(File.createTempFile("report", ".json", dir));
            out.write(report.toJsonString().getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            Logger.error("Could not save the report", e);
        }
    }

    File[] files() {
        File[] files = dir.listFiles();
        return files == null ? new File[0] : files;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        try {
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return bytes.toString("UTF-8");
    }
}
