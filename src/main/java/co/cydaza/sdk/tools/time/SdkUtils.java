/*
 * Static helpers shared across the SDK, none of which keeps state between calls. DatabaseHelper
 * uses dropTable when the schema version changes.
 */
package co.cydaza.sdk.tools.time;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

/**
 * Small static helpers shared by the SDK: strings, gzip, pauses, calendar days, permissions and
 * tables.
 */
public final class SdkUtils {

    private SdkUtils() {
    }

    public static boolean isNullOrEmpty(String value) {
        // Only null and the zero-length string count as empty; " " does not.
        return value == null || value.length() == 0;
    }

    /**
     * Gzips the whole array into a new one; an empty input still gives a valid gzip stream.
     */
    public static byte[] gzipCompress(byte[] data) throws IOException {
        // Sizes the buffer at half the input, and at least 32 bytes, as a first guess; it grows if
        // the compressed output is larger.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(Math.max(32, data.length / 2));
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        try {
            gzip.write(data);
        } finally {
            // close() finishes deflating and writes the gzip trailer, so the bytes are taken only
            // after it. Read earlier, the stream would be cut short.
            gzip.close();
        }
        return bytes.toByteArray();
    }

    /**
     * Sleeps for the given milliseconds. An interrupt ends the pause early and is kept on the
     * thread.
     */
    public static void pauseBriefly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's flag, so it is set again for
            // callers further up to see.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Day of the year, in the device's time zone, of a time given in the unit.
     */
    public static int dayOfYear(long time, TimeUnit unit) {
        Calendar calendar = Calendar.getInstance();
        // Example: time 1 in TimeUnit.DAYS is 86,400,000 ms, which falls on day 2 in UTC but on
        // day 1 five hours west of it.
        calendar.setTimeInMillis(unit.toMillis(time));
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean hasPermission(Context context, String permission) {
        // Outside an IPC call this checks the app's own grant.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void dropTable(SQLiteDatabase database, String table) {
        // The name is concatenated into the SQL unquoted, so it must be a plain table identifier.
        database.execSQL("DROP TABLE IF EXISTS " + table);
    }
}
