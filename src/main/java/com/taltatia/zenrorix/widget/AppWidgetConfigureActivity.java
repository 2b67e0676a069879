/*
 * Shows the picker that the launcher opens when a brochure widget is added, and turns the chosen
 * option into the widget's first RemoteViews. onCreate fills a one-column list with two or three
 * labels and presets a cancelled result. onItemClick maps the tapped position to an OPTION_* code
 * and points the widget's collection at BrochuresRemoteViewsService with that code. It then wires
 * item clicks and the refresh view to broadcasts for BrochuresWidgetProvider, stores the code in
 * the WidgetPreferences file under the widget id, pushes the views and returns RESULT_OK. The
 * injected settings, analytics and favorites fields are read in both onCreate and onItemClick.
 */
package com.taltatia.zenrorix.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RemoteViews;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.ui_common.RecyclerViewItemClickListener;
import com.taltatia.common.ui_common.SimpleListAdapter;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

// Here we should work with the settings panel that opens up after the widget gets added to the launcher and handle the saving
// of the custom widget preferences.
public class AppWidgetConfigureActivity extends BaseFragmentActivity implements RecyclerViewItemClickListener {

    /**
     * Name of the private SharedPreferences file; BrochuresRemoteViewsService reads the per-widget
     * option from it when its intent carries no config extra.
     */
    public static final String WIDGET_PREFERENCES = "WidgetPreferences";
    public static final String PREF_WIDGET_INSTALL_DATE = "InstallationDate";
    /**
     * Option codes passed as the config extra and stored per widget;
     * BrochuresRemoteViewsService.getBrochures maps each to a list source, and any other value
     * falls back to the popular list there.
     */
    public static final int OPTION_NEW = 0;
    public static final int OPTION_NEAR = 1;
    public static final int OPTION_POPULAR = 2;
    public static final int OPTION_FAVORITES = 3;

    @Inject
    SettingsStorage mSettingsStorage;

    @Inject
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    @Inject
    FavoriteDbManager mFavoriteDbManager;

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.widget.AppWidgetConfigureActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recycler_toolbar);
        initToolBar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.header_appwidget_config);
        }

        // The order matters because onItemClick maps positions, not labels: position 0 gives
        // OPTION_NEW and 1 gives OPTION_POPULAR. The third label, added only when the "isOptedOut"
        // setting is false, sits at position 2, which maps to OPTION_FAVORITES.
        final List<String> optionsList = new ArrayList<>();
        optionsList.add(getString(R.string.action_sort_new));
        optionsList.add(getString(R.string.action_sort_popular));

        if (!mSettingsStorage.readBooleanValue("isOptedOut", false)) {
            optionsList.add(getString(R.string.header_ticker));
        }

        RecyclerView recyclerListView = (RecyclerView) findViewById(android.R.id.list);
        recyclerListView.setLayoutManager(new LinearLayoutManager(this));

        SimpleListAdapter<String> adapter = new SimpleListAdapter<>(optionsList);
        adapter.setItemClickListener(this);
        recyclerListView.setAdapter(adapter);

        // Presets the cancelled result so that leaving without a choice reports RESULT_CANCELED to
        // the widget host; onItemClick replaces it with RESULT_OK only when the launch intent has
        // extras.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onItemClick(SimpleListAdapter adapter, View view, int position, long id) {
        // Without extras no widget id is known, so nothing is configured and the activity finishes
        // with the cancelled result set in onCreate.
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();

        if (extras != null) {
            // Falls back to INVALID_APPWIDGET_ID if the extras lack the id; that value is then
            // used as it is for the service intent, the preferences key and the widget update.
            final int mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // Get the instance of the AppWidgetManager widget.
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

            // Set (push) the updated collection data to the AppWidget view and get the view.
            final Intent serviceIntent = new Intent(this, BrochuresRemoteViewsService.class);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);

            boolean isFavoriteWidget = false;

            // Positions above 2 cannot come from the list built in onCreate, but the default
            // branch still yields OPTION_POPULAR.
            switch (position) {
                case 0:
                    serviceIntent.putExtra("de.zenrorix.android.widget.EXTRA_CONFIG", OPTION_NEW);
                    break;
                case 1:
                    serviceIntent.putExtra("de.zenrorix.android.widget.EXTRA_CONFIG", OPTION_POPULAR);
                    break;
                case 2:
                    serviceIntent.putExtra("de.zenrorix.android.widget.EXTRA_CONFIG", OPTION_FAVORITES);
                    isFavoriteWidget = true;
                    break;
                default:
                    serviceIntent.putExtra("de.zenrorix.android.widget.EXTRA_CONFIG", OPTION_POPULAR);
            }

            // When intents are compared, the extras are ignored, so we need to embed the extras
            // into the data so that the extras will not be ignored.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

            // widgetColectionRoot becomes a remote collection backed by
            // BrochuresRemoteViewsService, whose factory takes its list source from the config
            // extra set above.
            final RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.widget_collection);
            mRemoteViews.setRemoteAdapter(R.id.widgetColectionRoot, serviceIntent);

            // Broadcast sent to the widget provider when an item is selected
            Intent clickIntent = new Intent(getApplicationContext(), BrochuresWidgetProvider.class);
            clickIntent.setAction("de.zenrorix.android.widget.ACTION_SELECT");
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            // The template is FLAG_MUTABLE because Android merges each item's fill-in intent (the
            // brochure "id" extra set in getViewAt) into it when an item is tapped; an immutable
            // template would not take those extras.
            final PendingIntent clickPendingIntentTemplate = PendingIntent.getBroadcast(getApplicationContext(),
                    0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            mRemoteViews.setPendingIntentTemplate(R.id.widgetColectionRoot, clickPendingIntentTemplate);

            // Copies the click intent, so it keeps the widget id and target provider, then
            // switches to the standard update action and adds the same config code that was given
            // to the service.
            Intent refreshServiceIntent = new Intent(clickIntent);
            refreshServiceIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            refreshServiceIntent.putExtra("de.zenrorix.android.widget.EXTRA_CONFIG", serviceIntent.getIntExtra("de.zenrorix.android.widget.EXTRA_CONFIG", OPTION_POPULAR));

            String label = (String) adapter.getItem(position);
            mGoogleAnalyticsManager.trackEvent("AndroidAppWidget", "AppWidgetAdd", label, 0L);

            // Persist the config and current installation time
            final SharedPreferences.Editor prefs = getSharedPreferences(WIDGET_PREFERENCES, MODE_PRIVATE).edit();
            // The installation time is one value shared by all widgets, so each new configuration
            // overwrites it. The option is keyed by the widget id as a string (widget 42 stores
            // its code under "42"), and the last configured id is stored separately.
            prefs.putLong(PREF_WIDGET_INSTALL_DATE, Calendar.getInstance().getTimeInMillis());
            prefs.putInt(String.valueOf(mAppWidgetId), serviceIntent.getIntExtra("de.zenrorix.android.widget.EXTRA_CONFIG", OPTION_POPULAR));
            prefs.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            prefs.apply();

            // Using the widget id as request code keeps each widget's refresh PendingIntent
            // distinct; with FLAG_UPDATE_CURRENT, a later configuration of the same id replaces
            // its extras.
            final PendingIntent clickPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    mAppWidgetId, refreshServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Configure the refresh button here, since this is the initial update.
            mRemoteViews.setOnClickPendingIntent(R.id.widgetProgressBar, clickPendingIntent);

            // Favorites widgets get a special layout from the provider when the user has opted out
            // or has no favorites; every other case gets the collection views built above.
            if (mSettingsStorage.readBooleanValue("isOptedOut", false) && isFavoriteWidget) {
                appWidgetManager.updateAppWidget(mAppWidgetId, BrochuresWidgetProvider.getRemoteViewsOptedOut(mAppWidgetId, this));
            } else if (isFavoriteWidget && mFavoriteDbManager.getOrderedFavoriteList().size() == 0) {
                appWidgetManager.updateAppWidget(mAppWidgetId, BrochuresWidgetProvider.getRemoteViewsEmptyFavorites(mAppWidgetId, this));
            } else {
                appWidgetManager.updateAppWidget(mAppWidgetId, mRemoteViews);
            }

            // Make sure we pass back the original appWidgetId
            final Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            setResult(RESULT_OK, resultValue);
        }
        // Runs on both paths, so the picker closes after a single tap.
        finish();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.widget.AppWidgetConfigureActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.widget.AppWidgetConfigureActivity");
        super.onStart();
    }
}
