/*
 * Connects Logger to the remote logs endpoint. write stores each line in the store's log table.
 * send later reads the oldest rows, turns them into LogReport objects and posts them in one
 * blocking Retrofit call. The id range of the sent rows is deleted only after a successful
 * response, so a failed or refused upload leaves them for the next send.
 */
package co.cydaza.sdk.tools.logging;

import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import co.cydaza.sdk.internal.network.LogApi;
import co.cydaza.sdk.internal.network.rest.LogReport;
import co.cydaza.sdk.internal.network.rest.LogReportBuilder;
import co.cydaza.sdk.internal.storage.LocalStore;
import co.cydaza.sdk.tools.logging.codes.LogCode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Logger's remote writer: buffers log lines in the LocalStore and uploads them in bulk to the
 * logs endpoint, deleting what the server took.
 */
public final class ApiClient {
    /**
     * Indexed by the stored severity: 0 error, 1 warn, 2 info, 3 debug, the same numbering as
     * Logger's levels. send maps any other value to trace.
     */
    private static final String[] LEVELS = {
            LogReport.LEVEL_ERROR, LogReport.LEVEL_WARN, LogReport.LEVEL_INFO, LogReport.LEVEL_DEBUG};

    private final LogApi logApi;
    private final LocalStore store;
    /**
     * volatile because it can be set on one thread and read by send on another; only reports built
     * after it is set carry the new value.
     */
    private volatile String settingsVersion;

    public ApiClient(LogApi logApi, LocalStore store) {
        this.logApi = logApi;
        this.store = store;
    }

    public final void setSettingsVersion(String settingsVersion) {
        this.settingsVersion = settingsVersion;
    }

    /**
     * Never throws: logging must not break the code that logs.
     */
    public final void write(LogCode category, String tag, String message, Throwable error, int level) {
        try {
            // A null message is stored as empty text. When a throwable is given, its full stack
            // trace is appended after a newline.
            String text = message == null ? "" : message;
            if (error != null) {
                StringWriter trace = new StringWriter();
                error.printStackTrace(new PrintWriter(trace));
                text = text + "\n" + trace;
            }
            store.insertLog(level, tag, text, category.getCategory(), category.getCode());
        } catch (Throwable e) {
            Log.w("ApiClient", "Unable to buffer a log line", e);
        }
    }

    /**
     * Sends up to maxCount buffered lines, oldest first. Returns the number sent; lines stay
     * buffered when the upload fails.
     */
    public final int send(int maxCount, String deviceId, String publisherId) {
        List<LogReport> reports = new ArrayList<>();
        long minId = Long.MAX_VALUE;
        long maxId = Long.MIN_VALUE;
        // The null key with maxCount asks for at most the maxCount oldest log rows. A closed store
        // returns null, and then nothing is sent.
        Cursor cursor = store.queryByKey(null, maxCount);
        if (cursor == null) {
            return 0;
        }
        try {
            while (cursor.moveToNext()) {
                // The smallest and largest ids seen bound the range deleted after success.
                // Example: rows 7, 8 and 9 give minId 7 and maxId 9, so setCounter(7, 9) removes
                // exactly the rows read, oldest first.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                minId = Math.min(minId, id);
                maxId = Math.max(maxId, id);
                int severity = cursor.getInt(cursor.getColumnIndexOrThrow("severity"));
                reports.add(new LogReportBuilder()
                        .setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")))
                        .setLevel(severity >= 0 && severity < LEVELS.length ? LEVELS[severity] : LogReport.LEVEL_TRACE)
                        .setLoggerName(cursor.getString(cursor.getColumnIndexOrThrow("title")))
                        .setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")))
                        .setType(cursor.getString(cursor.getColumnIndexOrThrow("type")))
                        .setSubtype(cursor.getString(cursor.getColumnIndexOrThrow("subtype")))
                        .setDeviceId(deviceId)
                        .setPublisherId(publisherId)
                        .setSdkVersion("1.7.4")
                        .setSdkSettingsVersion(settingsVersion)
                        .setOsVersion(Build.VERSION.RELEASE)
                        .setDeviceName(Build.MODEL)
                        .build());
            }
        } finally {
            // Closed in finally, so the cursor is released even if getColumnIndexOrThrow throws on
            // a missing column.
            cursor.close();
        }
        if (reports.isEmpty()) {
            return 0;
        }
        try {
            // execute() blocks the calling thread until the server answers or the call fails.
            Response<Void> response = logApi.log(reports).execute();
            if (response.isSuccessful()) {
                // Only a 2xx response deletes rows, and only those in the id range read above;
                // lines written in the meantime have higher ids and stay.
                store.setCounter((int) minId, (int) maxId);
                return reports.size();
            }
            Log.w("ApiClient", "Logs upload refused: " + response.code());
        } catch (Exception e) {
            // Any failure, including I/O, is only logged; the method returns 0 and the rows stay
            // buffered.
            Log.w("ApiClient", "Logs upload failed: " + e);
        }
        return 0;
    }
}
