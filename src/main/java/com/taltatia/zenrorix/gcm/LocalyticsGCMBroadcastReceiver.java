/*
 * Turns incoming push broadcasts that carry an "ll" extra into a tracking event and, when the
 * "crm_activated" user setting is on, a system notification. The large icon is fetched with
 * Picasso on an IO thread. The rest of the notification is built on the main thread: a click
 * intent that opens the "deeplink" when some activity can handle it and otherwise launches the
 * app, the title, a vibration pattern and a request code. The request code is read from "ca"
 * inside the "ll" JSON. It serves as both the PendingIntent request code and the notification id,
 * so pushes with the same value replace each other's notification. Dependencies are injected on
 * the first broadcast instead of at construction.
 */
package com.taltatia.zenrorix.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.UserSettings;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalyticsGCMBroadcastReceiver extends BroadcastReceiver {

    /**
     * Android vibration patterns alternate wait and vibrate durations in milliseconds, so {0, 0}
     * never vibrates and {0, 600} vibrates for 600 ms at once.
     */
    protected static final long[] VIBRATION_OFF = {0L, 0L};
    protected static final long[] VIBRATION_DEFAULT = {0L, 600L};
    /**
     * Package-private so the generated members injector in this package can assign the field
     * directly.
     */
    @Inject
    LocalyticsTracker localyticsTracker;
    @Inject
    Picasso picasso;
    @Inject
    UserSettings userSettings;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without "ll" are dropped before injection or tracking takes place.
        if (!intent.hasExtra("ll")) {
            return;
        }

        // Must run before the next line, because the tracker field stays null until injection.
        lazyInject(context);
        final Bundle extras = intent.getExtras();
        // The receipt is tagged whether or not the notification is shown.
        localyticsTracker.tagPushReceivedEvent(extras);

        if (userSettings.readBooleanValue("crm_activated")) {
            final String text = extras.getString("message");
            // The bitmap load blocks, so it runs on the IO scheduler and the notification is
            // assembled once the result arrives on the main thread.
            createRemoteBitmapObservable(intent)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(largeIconBitmap -> {

                        Intent clickIntent = getClickIntent(intent, context);
                        if (clickIntent == null) {
                            clickIntent = context.getPackageManager()
                                    .getLaunchIntentForPackage(context.getPackageName());
                        }

                        // Copies the whole push payload, including "vibration", onto the click
                        // intent so the opened activity receives it.
                        clickIntent.putExtras(extras);
                        // For example, an "ll" of {"ca":42} gives 42; if "ca" is missing or the
                        // JSON is invalid, the code is 1.
                        final int requestCode = getRequestCode(extras);
                        final PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                                .setContentTitle(getTitle(intent, context))
                                .setSmallIcon(R.drawable.ic_stat_logo)
                                .setColor(ResourcesCompat.getColor(context.getResources(), R.color.primary, null))
                                .setLargeIcon(largeIconBitmap)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                                .setContentIntent(pendingIntent)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setVibrate(getVibrationPattern(clickIntent))
                                .setAutoCancel(true);

                        // Collapsed text is set only for a non-null, non-empty message, while the
                        // expanded BigTextStyle always gets it.
                        if (!TextUtils.isEmpty(text)) {
                            builder.setContentText(text);
                        }

                        NotificationManager notificationManager =
                                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.notify(requestCode, builder.build());

                    }, error ->
                            Hipster.e(error, "Couldn't handle incoming gcm push message.").send());
        }
    }

    /**
     * Returns null when "deeplink" is empty, when no activity resolves it, or when building the
     * intent throws; the caller then falls back to the launch intent. "popup" is forwarded only
     * along with a deep link.
     */
    protected Intent getClickIntent(Intent intent, Context context) {
        Intent clickIntent = null;
        final String popup = intent.getStringExtra("popup");
        final String deepLink = intent.getStringExtra("deeplink");
        if (!TextUtils.isEmpty(deepLink)) {
            try {
                clickIntent = new Intent(Intent.ACTION_VIEW);
                clickIntent.putExtra(
                        "com.taltatia.zenrorix.tracking.EXTRA_NOTIFICATION_APP_START_SOURCE",
                        "LocalyticsRemoteNotification"
                );
                if (!TextUtils.isEmpty(popup)) {
                    clickIntent.putExtra("popup", popup);
                }
                clickIntent.setData(Uri.parse(deepLink));
                if (intentWillResolve(context, clickIntent)) {
                    return clickIntent;
                } else {
                    // No exception exists here, so null is passed to the logger.
                    logDeepLinkError(deepLink, null);
                }
            } catch (Exception e) {
                logDeepLinkError(deepLink, e);
            }
            // Discards any intent that was built before a failure, so it is never returned.
            clickIntent = null;
        }
        return clickIntent;
    }

    protected CharSequence getTitle(Intent intent, Context context) {
        final CharSequence title = intent.getCharSequenceExtra("title");
        // Uses the app name when "title" is missing or empty.
        return TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title;
    }

    protected long[] getVibrationPattern(Intent intent) {
        final String vibration = intent.getStringExtra("vibration");
        // Locale.US keeps the lowercasing independent of the device locale, so "OFF" and "Off"
        // also match; null or any other value gives the default pattern.
        final boolean vibrationOff = vibration != null && vibration.toLowerCase(Locale.US).equals("off");
        return vibrationOff ? VIBRATION_OFF : VIBRATION_DEFAULT;
    }

    private boolean intentWillResolve(Context context, Intent deepLinkIntent) {
        return deepLinkIntent.resolveActivity(context.getPackageManager()) != null;
    }

    private void lazyInject(Context context) {
        // A null picasso means injection has not run yet; a single inject call fills all three
        // fields.
        if (picasso == null) AppDependencyInjection.getComponent(context).inject(this);
    }

    private Observable<Bitmap> createRemoteBitmapObservable(Intent intent) {
        // Defer delays the blocking load until subscription, so it runs on the scheduler chosen by
        // subscribeOn.
        return Observable.defer(() -> Observable.just(loadLargeIconBitmap(intent)));
    }

    private Bitmap loadLargeIconBitmap(Intent intent) {
        // The get() call below blocks until the image arrives or fails. Any exception leaves the
        // bitmap null, so the notification is still posted, without a large icon.
        final RequestCreator loadCreator = picasso.load(intent.getStringExtra("largeIcon"));
        Bitmap bitmap = null;
        try {
            bitmap = loadCreator.get();
        } catch (Exception ignored) {
        }
        return bitmap;
    }

    private void logDeepLinkError(String deeplink, Exception e) {
        Hipster.e(e, "Could not create valid notification intent from: %s", deeplink).send();
    }

    private int getRequestCode(Bundle bundle) {
        // Fallback used when the bundle is null, lacks "ll", or its JSON has no integer "ca".
        int requestCode = 1;
        if (bundle != null) {
            if (bundle.containsKey("ll")) {
                try {
                    final String json = bundle.getString("ll");
                    requestCode = new JSONObject(json).getInt("ca");
                } catch (JSONException ignored) {
                }
            }
        }
        return requestCode;
    }
}
