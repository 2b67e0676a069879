/*
 * Finds the publisher id and the logging flag at startup. It tries an assets properties file
 * first, then manifest meta-data, and otherwise returns an error result. LoadResult carries the
 * id, the flag and an error. It counts as usable when it has either an id or an error, so a
 * missing id without a failure moves on to the next source. SdkConfig calls load2 once, when it is
 * constructed.
 */
package co.cydaza.sdk.internal.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
final class PropertiesLoader {
    private final Context context;

    @Inject
    PropertiesLoader(final Context context) {
        this.context = context;
    }

    @SuppressWarnings("ConstantConditions")
    final LoadResult load2() {
        String publisherId = null;
        Boolean logsEnabled = null;
        Throwable exception = null;

        // Returns (properties, null) on success, (null, null) when the file does not exist, and
        // (null, error) on any other failure.
        final Pair<Properties, ? extends Throwable> pair = loadAssetsProperties();
        final Properties prop = pair.first;
        if (prop != null) {
            Log.d("PropertiesLoader", "load(): Properties loading");

            publisherId = prop.getProperty("pid", null);
            // A missing pid is only logged. Unless an error is also set, the result is then not
            // usable and the manifest is tried.
            if (publisherId == null) {
                Log.e("PropertiesLoader", "Unable to read property 'pid' from cydaza.properties");
            }

            String logsString = prop.getProperty("logs", null); //"true"
            Log.d("PropertiesLoader", "load(): Properties: logs = " + logsString);
            if (logsString != null) {
                // Any value other than "true", ignoring case, means false. An absent key leaves
                // null, so SdkConfig keeps its own default.
                logsEnabled = logsString.equalsIgnoreCase("true");
            }
        } else if (pair.second != null) {
            exception = pair.second;
        }

        LoadResult result = new LoadResult(publisherId, logsEnabled, exception);
        // A failed assets read is already usable, because it holds an error, so the manifest is
        // not tried. A file without a pid goes to the manifest. If the manifest has no key, the id
        // is null with no error, which ends in the final error result.
        if (!result.isUsable()) {
            result = loadFromManifest();
            if (!result.isUsable()) {
                //last chance
                result = new LoadResult(new RuntimeException("Cydaza SDK is not configured. Please specify Publisher Id."));
            }
        }
        return result;
    }

    private LoadResult loadFromManifest() {
        String publisherId = null;
        Throwable exception = null;
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            // When the app has no meta-data, bundle is null and the NullPointerException is caught
            // below as an error.
            publisherId = bundle.getString("co.cydaza.sdk.pid");
        } catch (Throwable e) {
            exception = e;
            Log.e("PropertiesLoader", String.format("Unable to load meta-data %s from app manifest","co.cydaza.sdk.pid"));
        }

        // The manifest source never turns logging on.
        final boolean loggingEnabled = false;
        return exception != null
                ? new LoadResult(new RuntimeException("Cydaza SDK is not configured. Please specify Publisher Id.", exception))
                : new LoadResult(publisherId, loggingEnabled, null);

    }

    private Pair<Properties, ? extends Throwable> loadAssetsProperties() {
        try {
            final AssetManager am = context.getAssets();
            InputStream inputStream = am.open("cydaza.properties");

            final Properties prop = new Properties();
            prop.load(inputStream);
            Log.d("PropertiesLoader", "cydaza.properties is load from assets");
            return Pair.create(prop, null);
        } catch (FileNotFoundException e) {
            return Pair.create(null, null);
        } catch (Throwable e) {
            return Pair.create(null, new RuntimeException("Cydaza SDK is not configured. Please specify Publisher Id.", e));
        }

    }

    /**
     * Immutable outcome of a load. isSuccessful means no error, and isUsable means there is an id
     * or an error.
     */
    static final class LoadResult {
        @Nullable private final String pid;
        private final Boolean logsEnabled;
        private final Throwable error;

        LoadResult(final Throwable error) {
            pid = null;
            logsEnabled = null;
            this.error = error;
        }

        LoadResult(@Nullable final String pid, @Nullable final Boolean logsEnabled,
                   @Nullable final Throwable error) {
            this.pid = pid;
            this.logsEnabled = logsEnabled;
            this.error = error;
        }

        @Nullable
        final String getPid() {
            return pid;
        }

        final Boolean getLogsEnabled() { return logsEnabled; }

        final boolean isSuccessful() {
            return error == null;
        }

        final boolean isUsable() {
            return pid != null || error != null;
        }
    }
}
