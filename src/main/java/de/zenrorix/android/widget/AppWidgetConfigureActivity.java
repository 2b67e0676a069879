/*
 * Lets the user pick which brochure list a newly placed widget shows, then builds and pushes that
 * widget's first layout. onCreate fills the list with the choices and presets a cancelled result.
 * onListItemClick maps the tapped row to an option constant, points the collection at
 * BrochuresRemoteViewsService with that option, records the choice in the shared widget
 * preferences and confirms placement. The service and the provider read these preferences back,
 * keyed by the widget id as a string.
 */
package de.zenrorix.android.widget;

import android.app.ListActivity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;

import de.zenrorix.android.R;
import de.zenrorix.android.manager.FavoriteDbManager;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.Settings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The configuration screen for the {@link BrochuresWidgetProvider BrochuresWidgetProvider} AppWidget.
 */
public class AppWidgetConfigureActivity extends ListActivity {
	
	/**
	 * Widget id taken from the launching intent; it is INVALID_APPWIDGET_ID when the host sent
	 * none.
	 */
	private int mAppWidgetId;

	/**
	 * Name of the preferences file shared with the provider and the service; it holds one option
	 * per widget id plus the last install time and the last configured id.
	 */
	public static final String WIDGET_PREFERENCES = "WidgetPreferences";
	public static final String PREF_WIDGET_INSTALL_DATE = "InstallationDate";

	/**
	 * Option codes stored per widget and passed as EXTRA_WIDGET_CONFIG; this screen never produces
	 * OPTION_NEAR.
	 */
	public static final int OPTION_NEW = 0;
	public static final int OPTION_NEAR = 1;
	public static final int OPTION_POPULAR = 2;
	public static final int OPTION_FAVORITES = 3;

	public AppWidgetConfigureActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Row order matters because onListItemClick maps positions 0, 1 and 2 to these entries, so
		// reordering rows means changing that switch too.
		List<String> optionsList = new ArrayList<String>();
		optionsList.add(getString(R.string.action_sort_new));
		optionsList.add(getString(R.string.action_sort_popular));

		// The third row exists only when the user is not opted out, so position 2 (favorites) can
		// be tapped only in that case.
		if (!Settings.getInstance(getApplicationContext()).isOptedOut(this)) {
			optionsList.add(getString(R.string.header_ticker));
		}
		
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, optionsList);
		
		setListAdapter(listAdapter);
		
        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(RESULT_CANCELED);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		super.onListItemClick(l, v, position, id);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {

			boolean isFavoriteWidget = false;

			// Retrieving the App Widget ID
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

			// Getting a handle to the App Widget Manager
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
			
			// Creating the intent to point to the Remote View Service
			Intent serviceIntent = new Intent(this, BrochuresRemoteViewsService.class);
			serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);

			// Positions follow the order of the options list built in onCreate
			switch (position) {
				// The first row gives OPTION_NEW and the second OPTION_POPULAR; any unexpected
				// position falls back to OPTION_POPULAR.
				case 0:
					serviceIntent.putExtra(BrochuresWidgetProvider.EXTRA_WIDGET_CONFIG, OPTION_NEW);
					break;
				case 1:
					serviceIntent.putExtra(BrochuresWidgetProvider.EXTRA_WIDGET_CONFIG, OPTION_POPULAR);
					break;
				case 2:
					serviceIntent.putExtra(BrochuresWidgetProvider.EXTRA_WIDGET_CONFIG, OPTION_FAVORITES);
					isFavoriteWidget = true;
					break;
				default:
					serviceIntent.putExtra(BrochuresWidgetProvider.EXTRA_WIDGET_CONFIG, OPTION_POPULAR);
					break;
			}

			// Intents that differ only in extras compare equal, so turning the intent into its own
			// data URI keeps each widget's service intent distinct and stops the host reusing
			// another widget's factory.
			serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

			RemoteViews remoteViews = new RemoteViews(getPackageName(),
					R.layout.widget_collection);
			remoteViews.setRemoteAdapter(R.id.widgetColectionRoot, serviceIntent);
			
			// Creating an intent template to select an item in the collection
			Intent selectionIntent = new Intent(getApplicationContext(), BrochuresWidgetProvider.class);
			selectionIntent.setAction(BrochuresWidgetProvider.ACTION_WIDGET_SELECT);
			selectionIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			// The widget id as request code gives each widget its own pending intent, so
			// FLAG_UPDATE_CURRENT only replaces that widget's extras.
			PendingIntent selectionPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 
					mAppWidgetId, selectionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setPendingIntentTemplate(R.id.widgetColectionRoot, selectionPendingIntent);

			// Intent for widget update (reload)
			Intent widgetUpdateIntent = new Intent(selectionIntent);
			// The copy keeps the component and widget id but switches to the standard update
			// action and adds the chosen option.
			widgetUpdateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			widgetUpdateIntent.putExtra(BrochuresWidgetProvider.EXTRA_WIDGET_CONFIG, serviceIntent.getIntExtra(BrochuresWidgetProvider.EXTRA_WIDGET_CONFIG, OPTION_POPULAR));

			AnalyticsManager.trackEvent(this, "AndroidAppWidget", "AppWidgetAdd", l.getAdapter().getItem(position).toString(), 0L);

			// Saving preferences of the Widget
			SharedPreferences.Editor prefs = getSharedPreferences(WIDGET_PREFERENCES, MODE_PRIVATE).edit();
			// Overwritten on every configuration, so it holds only the latest placement time; the
			// provider's onDeleted turns it into days alive.
			prefs.putLong(PREF_WIDGET_INSTALL_DATE, Calendar.getInstance().getTimeInMillis());
			// Keyed by the widget id as a string, so widget 42 configured for favorites stores
			// "42" -> 3; the service falls back to this value when its intent has no option.
			prefs.putInt(String.valueOf(mAppWidgetId), serviceIntent.getIntExtra(BrochuresWidgetProvider.EXTRA_WIDGET_CONFIG, OPTION_POPULAR));
			// Only the last configured id is kept, and onDeleted compares against it before
			// computing an age.
			prefs.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			prefs.apply();

			PendingIntent widgetUpdatePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), mAppWidgetId, widgetUpdateIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// Tapping the progress bar broadcasts the update intent to the provider.
			remoteViews.setOnClickPendingIntent(R.id.widgetProgressBar, widgetUpdatePendingIntent);

			// A favorites widget gets a placeholder layout when the user has opted out or has no
			// saved favorites; every other case shows the remote collection.
			if (Settings.getInstance(getApplicationContext()).isOptedOut(this) && isFavoriteWidget) {
				appWidgetManager.updateAppWidget(mAppWidgetId, BrochuresWidgetProvider.getRemoteViewsOptedOut(mAppWidgetId, this));
			} else if (isFavoriteWidget && FavoriteDbManager.getInstance(getApplicationContext()).getOrderedFavoriteList().size() == 0) {
				appWidgetManager.updateAppWidget(mAppWidgetId, BrochuresWidgetProvider.getRemoteViewsEmptyFavorites(mAppWidgetId, this));
			} else {
				appWidgetManager.updateAppWidget(mAppWidgetId, remoteViews);
			}
					
			// Returning the id with RESULT_OK tells the host to keep the widget.
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			setResult(RESULT_OK, resultValue);
		}
		// Also reached when the intent has no extras; the preset RESULT_CANCELED then stands and
		// the host drops the widget.
		finish();
	}
}
