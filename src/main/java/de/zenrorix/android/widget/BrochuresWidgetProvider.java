package de.zenrorix.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.manager.FavoriteDbManager;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.Settings;

import java.util.Calendar;

/**
 * Implementation of App Widget functionality.
 * App Widget Configuration implemented in {@link AppWidgetConfigureActivity AppWidgetConfigureActivity}
 *
 */
public class BrochuresWidgetProvider extends AppWidgetProvider {

    public static final String ACTION_WIDGET_SELECT = "de.zenrorix.android.widget.ACTION_SELECT";
    public static final String ACTION_WIDGET_UPDATE = "de.zenrorix.android.widget.ACTION_UPDATE";
    public static final String EXTRA_WIDGET_CONFIG  = "de.zenrorix.android.widget.EXTRA_CONFIG";

    public static final String TAG = "Brochures Widget Provider";

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Stays -1 unless the deleted widget is the one whose id was saved last at configuration.
        long daysAlive = -1L;
        SharedPreferences prefs = context.getSharedPreferences(AppWidgetConfigureActivity.WIDGET_PREFERENCES, Context.MODE_PRIVATE);
        
        long now = Calendar.getInstance().getTimeInMillis();
        
        for (int i = 0; i < appWidgetIds.length; i++) 
        {
        	int appWidgetId = appWidgetIds[i];        	
        	// Only the most recently configured widget id is stored, so the age is known only for
        	// that widget.
        	int pref = prefs.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        	if (prefs != null && pref == appWidgetId) {

                long installDate = prefs.getLong(AppWidgetConfigureActivity.PREF_WIDGET_INSTALL_DATE, 0);
        		// Whole days since configuration, e.g. 3 days 5 hours = 273,600,000 ms gives 3.
        		daysAlive = (now - installDate) / (1000 * 60 * 60 * 24);
        	}
        	
            // When the user deletes the widget, delete the preference associated with it.
            SharedPreferences.Editor prefsEdit = context.getSharedPreferences(
                    AppWidgetConfigureActivity.WIDGET_PREFERENCES, Context.MODE_PRIVATE).edit();
            // Removes this widget's option; the shared install date and id entries are left in
            // place.
            prefsEdit.remove(String.valueOf(appWidgetId));
            prefsEdit.apply();
        }

        // Sent once per call with the age of the last matching widget, not once per deleted
        // widget.
        AnalyticsManager.trackEvent(context, "AndroidAppWidget", "AppWidgetRemove", null, daysAlive);

        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Method that takes care of processing all the click events that are sent from the widget.
     * Click events are sent from the collection items and otherwise from the widget update button.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // getAction() can be null for some broadcasts, which would throw here.
        if (intent.getAction().equals(ACTION_WIDGET_SELECT)) {

            // A missing brochure id arrives as 0.
            BrochureHelper.startBrochureViewerFromWidget(context.getApplicationContext(), intent.getIntExtra("id", 0),
                    "HomeAndroidWidget", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (intent.getAction().equals(ACTION_WIDGET_UPDATE)) {

            // Every layout's update intent carries its widget id; 0 if absent.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
			
			// Get the layout prepared for the update
			RemoteViews collectionRemoteViews = getRemoteViews(appWidgetId, context);
			
			// Set the progress bar visible and perform the update
			collectionRemoteViews.setViewVisibility(R.id.widgetProgressBar, View.VISIBLE);
			
			// Rebuilding the views shows the progress bar before the data reload starts.
			AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, collectionRemoteViews);
			AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetColectionRoot);
        }

        // The superclass still dispatches the standard widget actions such as update and delete.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int appWidgetInstanceId : appWidgetIds) {

            SharedPreferences preferences = context.getSharedPreferences(AppWidgetConfigureActivity.WIDGET_PREFERENCES, Context.MODE_PRIVATE);
            // -1 marks a widget that has no stored option yet, which is treated as not a favorites
            // widget.
            int option = preferences.getInt(String.valueOf(appWidgetInstanceId), -1);
            boolean isFavoriteWidget = false;

            if (option == AppWidgetConfigureActivity.OPTION_FAVORITES) {
                isFavoriteWidget = true;
            }

            RemoteViews remoteViews;

            if (Settings.getInstance(context.getApplicationContext()).isOptedOut(context) && isFavoriteWidget) {
                // Getting the remote views of the widget when opted out
                remoteViews = getRemoteViewsOptedOut(appWidgetInstanceId, context);
            } else if (isFavoriteWidget && FavoriteDbManager.getInstance(context).getOrderedFavoriteList().size() == 0) {
                // Getting the remote views of the widget when no favorites are available
                remoteViews = getRemoteViewsEmptyFavorites(appWidgetInstanceId, context);
            } else {
                // Getting the remote views of the widget when "collections" are populated
                remoteViews = getRemoteViews(appWidgetInstanceId, context);
            }

            // Updating the widget
            appWidgetManager.updateAppWidget(appWidgetInstanceId, remoteViews);
        }
    }

    private RemoteViews getRemoteViews(int appWidgetInstanceId, Context context) {

        // Creating an intent to point to the refreshed Service
        Intent serviceIntent = new Intent(context, BrochuresRemoteViewsService.class);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetInstanceId);
        // The URI made from the intent keeps each widget's adapter separate; the option is not put
        // here, so the service reads it from preferences.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // Getting the remote views of the widget and setting it to the service
        RemoteViews collectionRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_collection);
        collectionRemoteViews.setRemoteAdapter(R.id.widgetColectionRoot, serviceIntent);
        // widgetEmpty is shown whenever the factory reports zero items, including after a failed
        // load.
        collectionRemoteViews.setEmptyView(R.id.widgetColectionRoot, R.id.widgetEmpty);

        // Creating an intent template to select an item in the service
        Intent selectionIntent = new Intent(context, BrochuresWidgetProvider.class);
        selectionIntent.setAction(ACTION_WIDGET_SELECT);
        selectionIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetInstanceId);
        PendingIntent selectionPendingIntent = PendingIntent.getBroadcast(context, 0, selectionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        collectionRemoteViews.setPendingIntentTemplate(R.id.widgetColectionRoot, selectionPendingIntent);

        // Creating an intent template to refresh the items presented in the service
        Intent updateIntent = new Intent(selectionIntent);
        updateIntent.setAction(ACTION_WIDGET_UPDATE);
        // The widget id as request code gives each widget its own update pending intent.
        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(context, appWidgetInstanceId, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        collectionRemoteViews.setOnClickPendingIntent(R.id.widgetReload, updatePendingIntent);

        // Return the new remoteViews with the service
        return collectionRemoteViews;
    }

    /**
     * Layout shown to a favorites widget when the user has opted out; only its reload button is
     * wired.
     */
    static RemoteViews getRemoteViewsOptedOut(int appWidgetInstanceId, Context context) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_optedout);

        // Creating an intent to point to the refreshed Service
        Intent serviceIntent = new Intent(context, BrochuresRemoteViewsService.class);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetInstanceId);
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // Getting the remote views of the widget and setting it to the service
        RemoteViews collectionRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_collection);
        collectionRemoteViews.setRemoteAdapter(R.id.widgetColectionRoot, serviceIntent);

        // Creating an intent template to refresh the items presented in the service
        Intent updateIntent = new Intent(context, BrochuresWidgetProvider.class);
        updateIntent.setAction(ACTION_WIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetInstanceId);
        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(context, appWidgetInstanceId, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widgetReload, updatePendingIntent);

        return remoteViews;
    }

    /**
     * Layout for a favorites widget with no favorites; tapping the text opens the app home screen.
     */
    static RemoteViews getRemoteViewsEmptyFavorites(int appWidgetInstanceId, Context context) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_empty_favorites);

        // Opening the app when the text is clicked
        Intent homeIntent = new Intent(context, HomeActivity.class);
        homeIntent.setAction(Intent.ACTION_MAIN);

        PendingIntent homePendingIntent = PendingIntent.getActivity(context, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widgetEmptyFavoritesText, homePendingIntent);

        // Creating an intent to point to the refreshed Service
        Intent serviceIntent = new Intent(context, BrochuresRemoteViewsService.class);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetInstanceId);
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // Getting the remote views of the widget and setting it to the service
        RemoteViews collectionRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_collection);
        collectionRemoteViews.setRemoteAdapter(R.id.widgetColectionRoot, serviceIntent);

        // Creating an intent template to refresh the items presented in the service
        Intent updateIntent = new Intent(context, BrochuresWidgetProvider.class);
        updateIntent.setAction(ACTION_WIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetInstanceId);
        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(context, appWidgetInstanceId, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widgetReload, updatePendingIntent);

        return remoteViews;
    }
}
