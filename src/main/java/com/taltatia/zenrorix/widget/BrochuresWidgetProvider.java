/*
 * Runs a home-screen brochure widget: it picks which RemoteViews layout each widget shows, wires
 * the reload button and list taps to broadcasts back to itself, and opens the brochure viewer when
 * an item is tapped. Each widget's list is filled by BrochuresRemoteViewsService through an
 * adapter intent tagged with the widget id, while this class builds only the outer views and
 * PendingIntents. onUpdate must inject its fields first and then, for favorites widgets, chooses
 * the opted-out, empty-favorites or normal layout from a type stored in the WidgetPreferences
 * file. Reload taps arrive as ACTION_WIDGET_UPDATE and item taps as ACTION_WIDGET_SELECT in
 * onReceive. Deleting widgets removes their stored type and reports the widget's age in days to
 * analytics.
 */
package com.taltatia.zenrorix.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;
import android.widget.RemoteViews;

import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.velmenix.android.R;

import java.util.Calendar;

import javax.inject.Inject;

public class BrochuresWidgetProvider extends AppWidgetProvider {

    public static final String TAG = "Brochures Widget Provider";

    /**
     * Custom broadcast actions that this provider's PendingIntents send back to itself; onReceive
     * dispatches on them.
     */
    public static final String ACTION_WIDGET_SELECT = "de.zenrorix.android.widget.ACTION_SELECT";
    public static final String ACTION_WIDGET_UPDATE = "de.zenrorix.android.widget.ACTION_UPDATE";
    public static final String EXTRA_WIDGET_CONFIG = "de.zenrorix.android.widget.EXTRA_CONFIG";

    /**
     * Filled only when onUpdate injects this instance; onReceive and onDeleted do not inject, so
     * these fields are null on those paths.
     */
    @Inject
    SettingsStorage settingsStorage;

    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;

    @Inject
    FavoriteDbManager favoriteDbManager;

    /**
     * Builds the layout for a favorites widget whose user is opted out; its reload button sends
     * ACTION_WIDGET_UPDATE for this widget back to onReceive.
     */
    static RemoteViews getRemoteViewsOptedOut(int widgetId, Context context) {
        RemoteViews optedOutRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_optedout);
        Intent widgetUpdateServiceIntent = new Intent(context, BrochuresRemoteViewsService.class);
        widgetUpdateServiceIntent.putExtra("appWidgetId", widgetId);
        // Encoding the intent into its own data URI makes intents for different widgets differ
        // under Intent.filterEquals, which ignores extras, so each widget gets its own remote
        // adapter.
        widgetUpdateServiceIntent.setData(Uri.parse(widgetUpdateServiceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        RemoteViews collectionRemoteView = new RemoteViews(context.getPackageName(), R.layout.widget_collection);
        collectionRemoteView.setRemoteAdapter(R.id.widgetColectionRoot, widgetUpdateServiceIntent);

        Intent refreshIntent = new Intent(context, BrochuresWidgetProvider.class);
        refreshIntent.setAction(ACTION_WIDGET_UPDATE);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The widget id as request code gives each widget its own PendingIntent per action.
        // FLAG_UPDATE_CURRENT replaces that PendingIntent's extras with the latest ones.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, widgetId, refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        optedOutRemoteViews.setOnClickPendingIntent(R.id.widgetReload, refreshPendingIntent);

        return optedOutRemoteViews;
    }

    static RemoteViews getRemoteViewsEmptyFavorites(int widgetId, Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_empty_favorites);

        // Tapping the empty-favorites text starts the app through SplashActivity as a plain main
        // launch; request code 0 with identical intents gives every widget the same PendingIntent.
        Intent goToFavoritesButton = new Intent(context, SplashActivity.class);
        goToFavoritesButton.setAction(Intent.ACTION_MAIN);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, goToFavoritesButton,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widgetEmptyFavoritesText, pendingIntent);

        Intent widgetUpdateServiceIntent = new Intent(context, BrochuresRemoteViewsService.class);
        widgetUpdateServiceIntent.putExtra("appWidgetId", widgetId);
        widgetUpdateServiceIntent.setData(Uri.parse(widgetUpdateServiceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        RemoteViews collectionRemoteView = new RemoteViews(context.getPackageName(), R.layout.widget_collection);
        collectionRemoteView.setRemoteAdapter(R.id.widgetColectionRoot, widgetUpdateServiceIntent);

        Intent refreshIntent = new Intent(context, BrochuresWidgetProvider.class);
        refreshIntent.setAction(ACTION_WIDGET_UPDATE);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, widgetId, refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widgetReload, refreshPendingIntent);

        return remoteViews;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_WIDGET_SELECT.equals(intent.getAction())) {
            // The brochure id comes from the tapped item's fill-in extras; if none is present it
            // reads as 0.
            startBrochureViewerFromWidget(context.getApplicationContext(), intent.getLongExtra("id", 0));
        } else if (intent.getAction().equals(ACTION_WIDGET_UPDATE)) {
            // The refresh intent stores the id under AppWidgetManager.EXTRA_APPWIDGET_ID, whose
            // key is "appWidgetId", so this reads that extra; a missing id reads as 0.
            int widgetId = intent.getIntExtra("appWidgetId", 0);
            RemoteViews collectionRemoteView = getRemoteViews(widgetId, context);
            // The progress bar is made visible in the views pushed here, then
            // notifyAppWidgetViewDataChanged makes the list's factory reload its data; this path
            // always uses the normal list layout.
            collectionRemoteView.setViewVisibility(R.id.widgetProgressBar, View.VISIBLE);
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, collectionRemoteView);
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, R.id.widgetColectionRoot);

        }

        // The base class still handles the standard widget broadcasts, dispatching update and
        // delete to onUpdate and onDeleted.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The loop reads settingsStorage and favoriteDbManager, which are null until this
        // injection runs.
        AppDependencyInjection.getComponent(context).inject(this);

        for (int widgetId : appWidgetIds) {
            SharedPreferences settings = context.getSharedPreferences("WidgetPreferences", Context.MODE_PRIVATE);
            // widget type 3 is the favorites widget
            boolean isFavoriteWidget = settings.getInt(String.valueOf(widgetId), -1) == 3;
            RemoteViews collectionRemoteView;

            // Order matters: opted-out wins over empty favorites, and the favorites list is
            // queried only for favorites widgets that are not opted out; any other type, or a
            // missing one read as -1, gets the normal list.
            if (settingsStorage.readBooleanValue("isOptedOut", false) && isFavoriteWidget) {
                collectionRemoteView = getRemoteViewsOptedOut(widgetId, context);

            } else if (isFavoriteWidget && favoriteDbManager.getOrderedFavoriteList().isEmpty()) {
                collectionRemoteView = getRemoteViewsEmptyFavorites(widgetId, context);

            } else {
                collectionRemoteView = getRemoteViews(widgetId, context);
            }

            // Each widget is pushed separately because its layout may differ from the others'.
            appWidgetManager.updateAppWidget(widgetId, collectionRemoteView);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Stays -1 unless one of the deleted ids equals the single widget id stored under
        // "appWidgetId".
        long daysAlive = -1;

        SharedPreferences settings = context.getSharedPreferences("WidgetPreferences", Context.MODE_PRIVATE);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        for (int widgetId : appWidgetIds) {
            int sharedId = settings.getInt("appWidgetId", -1);
            if (sharedId == widgetId) {
                long installationDate = settings.getLong("InstallationDate", 0);
                long timeAlive = currentTime - installationDate;
                // Whole days by integer division, e.g. 3.5 days alive is 302,400,000 ms, and
                // dividing by 86,400,000 gives 3.
                daysAlive = timeAlive / (1000 * 60 * 60 * 24);
            }
            // Removes the widget's type entry, keyed by its id as onUpdate reads it; apply writes
            // the change in the background.
            SharedPreferences.Editor prefsEditor = context.getSharedPreferences("WidgetPreferences", Context.MODE_PRIVATE).edit();
            prefsEditor.remove(String.valueOf(widgetId));
            prefsEditor.apply();
        }

        // One event per onDeleted call, however many widgets are removed, carrying the day count
        // or -1. The manager comes straight from the component because this path does not inject
        // the provider's fields.
        AppDependencyInjection.getComponent(context).googleAnalyticsManager().trackEvent("AndroidAppWidget",
                "AppWidgetRemove", null, daysAlive);
        super.onDeleted(context, appWidgetIds);
    }


    /**
     * Opens the viewer for the given brochure id with the widget's page type and splash enabled,
     * on a back stack with HomeActivity beneath it; onReceive passes the application context.
     */
    public void startBrochureViewerFromWidget(Context context, long brochureId) {
        Intent brochureViewIntent = new BrochureViewerIntentBuilder()
                .setBrochureId(brochureId)
                .setPageType("HomeAndroidWidget")
                .setShowSplash(true)
                .build(context);

        startActivityWithStack(context, brochureViewIntent);
    }

    /**
     * Builds the normal list layout; widgetEmpty is shown in place of the list whenever the
     * adapter reports no items.
     */
    private RemoteViews getRemoteViews(int widgetId, Context context) {
        Intent widgetUpdateServiceIntent = new Intent(context, BrochuresRemoteViewsService.class);
        widgetUpdateServiceIntent.putExtra("appWidgetId", widgetId);
        widgetUpdateServiceIntent.setData(Uri.parse(widgetUpdateServiceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        RemoteViews collectionRemoteView = new RemoteViews(context.getPackageName(), R.layout.widget_collection);
        collectionRemoteView.setRemoteAdapter(R.id.widgetColectionRoot, widgetUpdateServiceIntent);
        collectionRemoteView.setEmptyView(R.id.widgetColectionRoot, R.id.widgetEmpty);

        Intent selectItemIntent = new Intent(context, BrochuresWidgetProvider.class);
        selectItemIntent.setAction(BrochuresWidgetProvider.ACTION_WIDGET_SELECT);
        selectItemIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The template must be mutable so each item's fill-in intent can add its extras, such as
        // the brochure id, on click. Request code 0 makes all widgets share this one template,
        // whose extras are replaced on each call.
        PendingIntent selectItemPendingIntent = PendingIntent.getBroadcast(context, 0, selectItemIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        collectionRemoteView.setPendingIntentTemplate(R.id.widgetColectionRoot, selectItemPendingIntent);

        // Copying the select intent keeps its component and widget id extra, so only the action
        // changes; the widget id as request code keeps each widget's refresh PendingIntent apart
        // from the shared select one.
        Intent refreshIntent = new Intent(selectItemIntent);
        refreshIntent.setAction(ACTION_WIDGET_UPDATE);
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, widgetId, refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        collectionRemoteView.setOnClickPendingIntent(R.id.widgetReload, refreshPendingIntent);

        return collectionRemoteView;
    }

    private void startActivityWithStack(Context context, Intent brochureViewIntent) {
        // NEW_TASK is required to start activities from a non-activity context such as the
        // application context used here.
        brochureViewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // HomeActivity sits below the viewer in the built stack, so Back from the viewer lands on
        // the home screen instead of leaving the app.
        Intent previousActivity = new Intent(context, HomeActivity.class);
        TaskStackBuilder.create(context)
                .addNextIntent(previousActivity)
                .addNextIntent(brochureViewIntent)
                .startActivities();
    }
}
