/*
 * Base activity that adds shared analytics, audience measurement, attribution and favorite
 * handling to the fragment activity lifecycle. onCreate tracks the app start and logs orientation
 * changes. onStart and onStop open and close the measurement and analytics sessions, while
 * onResume and onPause mark app visibility and drive the attribution SDK. A result from the main
 * view queues either a survey popup or the rating dialog, and the next onResume shows at most one
 * of them. addFavorite respects the user's opt-out by offering a dialog instead of saving.
 */
package de.zenrorix.android.behaviour;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.facebook.AppEventsLogger;

import de.infonline.lib.IOLSession;
import de.zenrorix.android.MainApplication;
import de.zenrorix.android.R;
import de.zenrorix.android.UserLocationActivity;
import de.zenrorix.android.fragment.SurveyFragment;
import de.zenrorix.android.helper.DialogHelper;
import de.zenrorix.android.helper.ToastHelper;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.AnalyticEvent;
import de.zenrorix.android.service.MamTrackingService;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.DeviceUtils;
import de.zenrorix.android.utils.FavoriteOptOutDialogCallback;
import de.zenrorix.android.utils.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseFragmentActivity extends FragmentActivity implements PrivacyAwareFavoriteHandler {

    public static final String TAG = "BaseFragmentActivity";

    private static Thread sTrackMamAppStartThread;

    public static final int REQUEST_CODE_MAIN_VIEW = 1;
    public static final int REQUEST_CODE_SEARCH = 2;
    public static final int REQUEST_CODE_LOCATION = 3;
    public static final int RESULT_CODE_SHOW_TICKER_SUGGESTION = 20130225;
    public static final String EXTRA_SURVEY_URL = "url";
    public static final String EXTRA_SUGGESTED_PUBLISHER_NAME = "de.kaufa.android.EXTRA_SUGGESTED_PUBLISHER_NAME";
    public static final String EXTRA_SUGGESTED_PUBLISHER_ID = "de.kaufa.android.EXTRA_SUGGESTED_PUBLISHER_ID";
    /**
     * Key in the "main_prefs" preferences that records the one-time installation event sent by
     * trackAdjustInstallation.
     */
    public static final String PREF_ADJUST_INSTALLATION_IS_TRACKED = "adjustInstallationIsTracked";

    /**
     * Set from a main-view result and cleared once the survey popup is shown.
     */
    protected String mSurveyPupupUrl;
    protected boolean mShowRatingDialog;

    /**
     * Stays -1 until an orientation is known; it survives recreation through the saved-state key
     * "orientation".
     */
    private int mLastOrientation = -1;

    /**
     * Sends four start-up events (orientation, connection, location mechanism, user id) and sets
     * custom dimension 1 to the user id, but only while Settings says the start has not yet been
     * tracked. If the analytics feature flag is off, nothing is sent and the flag stays unset, so
     * the check repeats on every later start.
     */
    public static void trackAppStart(Context applicationContext) {
        Settings applicationSettings = Settings.getInstance(applicationContext);

        boolean analyticsStartupTracked = false;
        if (!applicationSettings.isAppstartTracked(applicationContext)) {
            if (Settings.isFeatureEnabled(applicationContext, R.bool.feature_google_analytics)) {
                AnalyticEvent connectionEvent = getConnectionEvent(applicationContext);

                AnalyticEvent orientationEvent = new AnalyticEvent();
                orientationEvent.setCategory("PageOrientation");
                if (applicationContext.getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE) {
                    orientationEvent.setAction("SetToLandscape");
                } else {
                    orientationEvent.setAction("SetToPortrait");
                }
                orientationEvent.setLabel("AppStart");

                AnalyticEvent locationMechanismEvent = new AnalyticEvent();
                locationMechanismEvent.setCategory("UserLocationMechanism");
                locationMechanismEvent.setAction("AppStart");
                locationMechanismEvent.setLabel(LocationHelper.getInstance(applicationContext).
                        mLocationMechanisim);

                String userId = Settings.getInstance(applicationContext).getInstallationOrSessionId(applicationContext);
                AnalyticEvent userIdEvent = new AnalyticEvent();
                userIdEvent.setCategory("UserIdentificationMechanism");
                userIdEvent.setAction("AppStart");
                userIdEvent.setLabel(userId);

                List<AnalyticEvent> eventList = new ArrayList<AnalyticEvent>();
                eventList.add(orientationEvent);
                eventList.add(connectionEvent);
                eventList.add(locationMechanismEvent);
                eventList.add(userIdEvent);

                AnalyticsManager.trackEvent(applicationContext, eventList);
                AnalyticsManager.setCustomDimension(applicationContext, 1, userId);
                analyticsStartupTracked = true;
            }
        }

        // Only set the AppStarted flag for future starts if everything was tracked
        if (analyticsStartupTracked) {
            applicationSettings.setAppStartTracked(applicationContext, true);
        }
    }

    /**
     * Labels the connection WIFI when on Wi-Fi and Cellular for any other connection state.
     */
    private static AnalyticEvent getConnectionEvent(Context applicationContext) {
        AnalyticEvent connectionEvent = new AnalyticEvent();
        connectionEvent.setCategory("Connection");
        connectionEvent.setAction("AppStart");
        if (DeviceUtils.isWifi(applicationContext)) {
            connectionEvent.setLabel("WIFI");
        } else {
            connectionEvent.setLabel("Cellular");
        }
        return connectionEvent;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MAIN_VIEW) {
            // Either of these result codes together with a survey URL queues the survey. Every
            // other result from the main view, including one without an intent, lets Settings
            // decide whether the rating dialog is due. onActivityResult runs before onResume, so
            // the queued choice is shown right after returning.
            if ((resultCode == 1 || resultCode == 170984) &&
                    data != null && data.hasExtra(EXTRA_SURVEY_URL)) {
                mSurveyPupupUrl = data.getStringExtra(EXTRA_SURVEY_URL);
            } else {
                mShowRatingDialog = Settings.getInstance(this).shouldShowRatingDialog(this);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // App-start tracking is skipped offline; the tracked flag then stays unset, so a later
        // online start still sends the events.
        if (DeviceUtils.isNetworkAvailable(this)) {
            trackAppStart(getApplicationContext());
        }

        handleOrientationChange(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Settings.isFeatureEnabled(this, R.bool.feature_agof)) {
            try {
                IOLSession.onActivityStart();
            } catch (RuntimeException rue) {
                //Ignore RuntimeException from IOLSession.
            }
        }

        // Paired with onEndSession in onStop, so each started-to-stopped period forms one
        // analytics session.
        AnalyticsManager.onStartSession(this);
    }

    protected void onResume() {
        super.onResume();
        if (Settings.isFeatureEnabled(this, R.bool.feature_facebook_sdk)) {
            AppEventsLogger.activateApp(this, getString(R.string.facebook_api_key));
        }
        // Marked visible before the popup and tracking work runs; onPause clears it before the
        // super call.
        MainApplication.setIsActivityVisible(true);
        showPopupOrRatingDialog();
        invokeMamTrackAppStart();

        if (Settings.isFeatureEnabled(this, R.bool.feature_adjust)) {
            Adjust.onResume(this);
            trackAdjustInstallation();
        }
    }

    private void trackAdjustInstallation() {
        SharedPreferences prefs = getSharedPreferences("main_prefs", MODE_PRIVATE);
        // The preference flag makes this a one-time event: it is set after the first send, and
        // later resumes skip the block.
        if (!prefs.getBoolean(PREF_ADJUST_INSTALLATION_IS_TRACKED, false) &&
                Settings.isFeatureEnabled(this, R.bool.feature_adjust)) {
            Map<String, String> eventParams = new HashMap<String, String>(1);
            // The event carries the installation or session id under the configured key.
            eventParams.put(getString(R.string.adjust_userId_key), Settings.getInstance(this).getInstallationOrSessionId(this));
            Adjust.trackEvent(getString(R.string.adjust_installation_key), eventParams);
            prefs.edit()
                 .putBoolean(PREF_ADJUST_INSTALLATION_IS_TRACKED, true)
                 .apply();
        }
    }

    private void invokeMamTrackAppStart() {
        MamTrackingService.startIntentToTrackAppStart(getApplicationContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back by handleOrientationChange under the same key when the activity is recreated.
        outState.putInt("orientation", mLastOrientation);
        super.onSaveInstanceState(outState);
    }

    protected void onPause() {
        MainApplication.setIsActivityVisible(false);
        super.onPause();

        if (Settings.isFeatureEnabled(this, R.bool.feature_adjust)) {
            Adjust.onPause();
        }
    }


    protected void onStop() {
        // Sessions are closed before super.onStop, the reverse of onStart, which opens them after
        // super.onStart.
        if (Settings.isFeatureEnabled(this, R.bool.feature_agof)) {
            try {
                IOLSession.onActivityStop();
            } catch (RuntimeException rue) {
                //Ignore RuntimeException from IOLSession.
            }
        }

        AnalyticsManager.onEndSession(this);
        super.onStop();
    }


    protected void showPopupOrRatingDialog() {
        // The survey takes priority over the rating dialog; each is cleared after showing, so it
        // appears once per queued result.
        if (!TextUtils.isEmpty(mSurveyPupupUrl)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            SurveyFragment.newInstance(mSurveyPupupUrl).show(ft, "dialog");
            mSurveyPupupUrl = null;
        } else if (mShowRatingDialog) {
            showRatingDialog();
            mShowRatingDialog = false;
        }

    }

    protected void showRatingDialog() {
        RatingDialogClickListener listener = new RatingDialogClickListener();
        // All three buttons share one listener: yes and no both stop future rating prompts, while
        // later leaves them enabled.
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_rating_title)
                .setMessage(R.string.dialog_rating_message)
                .setPositiveButton(R.string.dialog_rating_yes, listener)
                .setNeutralButton(R.string.dialog_rating_no, listener)
                .setNegativeButton(R.string.dialog_rating_later, listener)
                .create().show();
    }

    private class RatingDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            // Yes disables the prompt and opens the app's store page through a market intent built
            // from the package name.
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                Settings.getInstance(getApplicationContext()).disableRatingDialog(getApplicationContext());
                // open the store only
                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                startActivity(goToMarket);
            } else if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
                Settings.getInstance(getApplicationContext()).disableRatingDialog(getApplicationContext());
            }
        }
    }

    private void handleOrientationChange(Bundle savedInstanceState) {
        int orientation = getResources().getConfiguration().orientation;
        if (savedInstanceState != null) {
            // On first creation there is no bundle, so -1 is passed as the last orientation; after
            // a rotation the saved value is compared with the current one.
            mLastOrientation = savedInstanceState.getInt("orientation");
        }

        AnalyticsManager.checkAndlogOrientationChange(this, mLastOrientation, orientation);
        mLastOrientation = orientation;
    }

    /**
     * Opens the location picker, reusing an existing instance through reorder-to-front. The extra
     * tells the picker whether to close after a location is chosen, and the result returns with
     * REQUEST_CODE_LOCATION.
     */
    public void showLocationSetting(boolean dismissOnSubmit) {
        Intent intent;
        intent = new Intent(this, UserLocationActivity.class);
        intent.putExtra("com.taltatia.EXTRA_DISMISS_ON_LOCATION_SELECTED", dismissOnSubmit);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    /**
     * Returns true only when the favorite was stored. For an opted-out user nothing is saved: a
     * dialog is shown whose positive button carries all four arguments to
     * FavoriteOptOutDialogCallback, and false is returned.
     */
    public boolean addFavorite(String source, String value, String favoriteType,
                               String favoriteName) {
        boolean successfullyAdded;
        Settings settings = Settings.getInstance(this);
        if (settings.isOptedOut(this)) {
            DialogInterface.OnClickListener positiveButtonListener =
                    new FavoriteOptOutDialogCallback(this, source, value, favoriteType, favoriteName);
            DialogHelper.showOptedOutDialog(this, positiveButtonListener);
            successfullyAdded = false;
        } else {
            FavoriteManager.getInstance(this).addFavorite(source, value, favoriteType);
            successfullyAdded = true;
        }
        return successfullyAdded;
    }

    /**
     * The toast names the favorite and appears only when addFavorite reports success, so the
     * opt-out dialog path shows none.
     */
    public boolean addFavoriteWithToast(String source, String value, String favoriteType,
                                     String favoriteName) {
        if (addFavorite(source, value, favoriteType, favoriteName)) {
            ToastHelper.toastFavoriteAdded(this, favoriteName);
            return true;
        }
        return false;
    }

}
