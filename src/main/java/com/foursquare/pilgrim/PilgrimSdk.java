/*
 * Holds the process-wide configuration and drives the location pipeline. with() stores a single
 * instance that the other static methods read through get(), so it must be called first. start()
 * and stop() record an enabled flag in shared preferences and register or remove fused-location
 * updates aimed at PilgrimLocationReceiver. PilgrimService then feeds each batch to onLocations,
 * which runs a lazily built VisitDetector and routes each resulting change to the notification
 * handler as a live or a backfill notification. Errors are logged and passed to the optional
 * exception handler rather than thrown.
 */
package com.foursquare.pilgrim;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.foursquare.internal.util.Logger;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Pilgrim: detects the places the user stops at from background location fixes and tells the
 * app's notification handler. Configure once with with(Builder), then start and stop.
 */
public final class PilgrimSdk {
    /**
     * A change whose fix is older than this when it is detected is reported as a backfill.
     */
    static final long BACKFILL_AGE_MILLIS = TimeUnit.MINUTES.toMillis(10);

    public enum LogLevel {
        /**
         * Each level carries the Android Log priority that with() passes to Logger.setLevel.
         */
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        ERROR(Log.ERROR);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    /**
     * volatile so that the service's worker thread sees the instance most recently set by with()
     * on another thread.
     */
    private static volatile PilgrimSdk instance;

    private final Context context;
    private final String consumerKey;
    private final String consumerSecret;
    private final PilgrimUserInfo userInfo;
    private final PilgrimExceptionHandler exceptionHandler;
    private final PilgrimNotificationHandler notificationHandler;
    private VisitDetector detector;

    private PilgrimSdk(Builder builder) {
        // The application context is kept, so an Activity passed to the Builder is not held beyond
        // its life.
        this.context = builder.context.getApplicationContext();
        this.consumerKey = builder.consumerKey;
        this.consumerSecret = builder.consumerSecret;
        // A missing userInfo becomes an empty map, so getUserInfo never returns null.
        this.userInfo = builder.userInfo == null ? new PilgrimUserInfo() : builder.userInfo;
        this.exceptionHandler = builder.exceptionHandler;
        this.notificationHandler = builder.notificationHandler;
    }

    /**
     * Sets the configuration for the process; a later call replaces it.
     */
    public static void with(Builder builder) {
        // The check comes before the assignment, so a rejected builder leaves the previous
        // configuration in place.
        if (builder.consumerKey == null || builder.consumerSecret == null) {
            throw new IllegalArgumentException("Pilgrim needs a consumer key and secret");
        }
        Logger.setLevel(builder.logLevel.priority);
        // A new instance starts with no detector, so the model asset is read again for the next
        // batch.
        instance = new PilgrimSdk(builder);
    }

    static PilgrimSdk get() {
        PilgrimSdk sdk = instance;
        if (sdk == null) {
            throw new IllegalStateException("PilgrimSdk.with must be called before using pilgrim");
        }
        return sdk;
    }

    /**
     * Starts background location updates. Without location permission nothing is requested.
     */
    @SuppressWarnings("MissingPermission")
    public static void start(Context context) {
        PilgrimSdk sdk = get();
        // The flag is stored before the permission check, so isEnabled reports true even when no
        // updates were requested.
        preferences(context).edit().putBoolean("enabled", true).apply();
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger.info("PilgrimSdk", "No location permission, pilgrim waits");
            return;
        }
        try {
            // Asks for updates every 2 minutes, at most one per minute, at balanced power
            // accuracy.
            LocationRequest request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setInterval(TimeUnit.MINUTES.toMillis(2))
                    .setFastestInterval(TimeUnit.MINUTES.toMillis(1));
            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, updatesIntent(context));
            Logger.info("PilgrimSdk", "Started for consumer " + sdk.consumerKey);
        } catch (RuntimeException e) {
            // A RuntimeException from the location client, such as a SecurityException, is
            // reported here and not thrown to the caller.
            sdk.report(e);
        }
    }

    /**
     * Stops the updates and forgets the open visit.
     */
    public static void stop(Context context) {
        PilgrimSdk sdk = get();
        // Clearing the flag first makes PilgrimLocationReceiver drop any broadcast delivered
        // before the removal takes effect.
        preferences(context).edit().putBoolean("enabled", false).apply();
        try {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(updatesIntent(context));
        } catch (RuntimeException e) {
            sdk.report(e);
        }
        // Removes the stored strategy state and the open place, so the next start begins with no
        // visit.
        VisitDetector.clear(context);
    }

    static boolean isEnabled(Context context) {
        return preferences(context).getBoolean("enabled", false);
    }

    final PilgrimUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Runs the fixes through visit detection and hands each arrival or departure to the
     * notification handler. Failures go to the exception handler.
     */
    final void onLocations(Context context, List<LocationRecord> records) {
        try {
            List<CurrentPlace> changes = detector(context).process(context, records);
            long now = System.currentTimeMillis();
            for (CurrentPlace change : changes) {
                // A departure is dated by when the place was left; any other change is dated by
                // its arrival.
                long time = "departure".equals(change.getType()) ? change.getDepartureTime() : change.getArrivalTime();
                // Without a handler the changes are still computed and the detector's state is
                // still saved; only the delivery is skipped.
                if (notificationHandler == null) {
                    continue;
                }
                // Example: a departure 15 minutes before now exceeds the 10-minute limit and goes
                // out as a backfill, while one 5 minutes old goes out as a place notification.
                if (now - time > BACKFILL_AGE_MILLIS) {
                    notificationHandler.handleBackfillNotification(context, new PilgrimSdkBackfillNotification(change));
                } else {
                    notificationHandler.handlePlaceNotification(context, new PilgrimSdkPlaceNotification(change));
                }
            }
        } catch (Exception e) {
            // Catches the IOException from loading the model as well as failures in detection or
            // in the handler's own code.
            report(e);
        }
    }

    /**
     * synchronized so that concurrent batches build only one detector; the model is read from the
     * assets once per instance.
     */
    private synchronized VisitDetector detector(Context context) throws IOException {
        if (detector == null) {
            detector = new VisitDetector(StrategyState.load(context));
        }
        return detector;
    }

    private void report(Exception e) {
        Logger.error("PilgrimSdk", "Pilgrim failed", e);
        if (exceptionHandler != null) {
            exceptionHandler.logException(e);
        }
    }

    /**
     * Request code 0 and the same target make every call yield a matching PendingIntent, so stop()
     * removes the registration that start() made. FLAG_MUTABLE lets the location service add the
     * results as extras.
     */
    private static PendingIntent updatesIntent(Context context) {
        Intent intent = new Intent(context, PilgrimLocationReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * A single preferences file holds the enabled flag set here and the "place" and "strategy"
     * entries used by VisitDetector and WakeupScheduler.
     */
    private static android.content.SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("com.foursquare.pilgrim", Context.MODE_PRIVATE);
    }

    public static final class Builder {
        private final Context context;
        private String consumerKey;
        private String consumerSecret;
        /**
         * ERROR is the default, so only errors are logged unless the app asks for more.
         */
        private LogLevel logLevel = LogLevel.ERROR;
        private PilgrimUserInfo userInfo;
        private PilgrimExceptionHandler exceptionHandler;
        private PilgrimNotificationHandler notificationHandler;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder consumer(String key, String secret) {
            this.consumerKey = key;
            this.consumerSecret = secret;
            return this;
        }

        public Builder logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder userInfo(PilgrimUserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder exceptionHandler(PilgrimExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder notificationHandler(PilgrimNotificationHandler notificationHandler) {
            this.notificationHandler = notificationHandler;
            return this;
        }
    }
}
