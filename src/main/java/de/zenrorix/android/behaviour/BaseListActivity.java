/*
 * Gives list-based screens the same analytics, measurement, attribution and favorite handling as
 * BaseFragmentActivity, without the survey and rating prompts. onCreate tracks the app start
 * through the shared static method and logs orientation changes. The start/stop and resume/pause
 * pairs open and close sessions and mark app visibility. addFavorite offers an opt-out dialog
 * instead of saving for opted-out users.
 */
package de.zenrorix.android.behaviour;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.facebook.AppEventsLogger;

import de.infonline.lib.IOLSession;
import de.zenrorix.android.MainApplication;
import de.zenrorix.android.R;
import de.zenrorix.android.helper.DialogHelper;
import de.zenrorix.android.helper.ToastHelper;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.service.MamTrackingService;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.FavoriteOptOutDialogCallback;
import de.zenrorix.android.utils.Settings;

public class BaseListActivity extends ListActivity implements PrivacyAwareFavoriteHandler {

    private static final String TAG = "BaseListActivity";
    private int mLastOrientation = -1;

    @Override
    public void onStart() {
        super.onStart();
        if (Settings.isFeatureEnabled(this, R.bool.feature_agof)) {
            try {
                IOLSession.onActivityStart();
            } catch (RuntimeException rue) {
                //Ignore RuntimeException from IOLSession.
            }
        }

        AnalyticsManager.onStartSession(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike BaseFragmentActivity, this runs without a network check; trackAppStart still
        // sends its events only while its tracked flag is unset.
        BaseFragmentActivity.trackAppStart(getApplicationContext());
        handleOrientationChange(savedInstanceState);
    }

    private void handleOrientationChange(Bundle savedInstanceState) {
        int orientation = getResources().getConfiguration().orientation;
        if (savedInstanceState != null) {
            // Without a saved bundle, -1 is compared against the current orientation; after
            // recreation, the value stored in onSaveInstanceState is used.
            mLastOrientation = savedInstanceState.getInt("orientation");
        }

        AnalyticsManager.checkAndlogOrientationChange(this, mLastOrientation, orientation);
        mLastOrientation = orientation;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("orientation", mLastOrientation);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        // Visibility is cleared before super.onPause and set again in onResume before
        // super.onResume.
        toggleActivity(false);
        super.onPause();

        if (Settings.isFeatureEnabled(this, R.bool.feature_adjust)) {
            Adjust.onPause();
        }
    }

    @Override
    protected void onResume() {
        toggleActivity(true);
        if (Settings.isFeatureEnabled(this, R.bool.feature_facebook_sdk)) {
            AppEventsLogger.activateApp(this, getString(R.string.facebook_api_key));
        }
        // Starts the app-start tracking service on each resume; unlike BaseFragmentActivity, no
        // installation event is sent.
        MamTrackingService.startIntentToTrackAppStart(getApplicationContext());
        super.onResume();

        if (Settings.isFeatureEnabled(this, R.bool.feature_adjust)) {
            Adjust.onResume(this);
        }
    }

    public void toggleActivity(boolean value) {
        MainApplication.setIsActivityVisible(value);
    }

    @Override
    public void onStop() {
        // Sessions opened in onStart are closed here, before super.onStop.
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

    /**
     * When the user has opted out, this shows the opt-out dialog, passes all four arguments to its
     * callback and returns false; otherwise it saves the favorite and returns true.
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
     * Shows a toast with the favorite name only when the add succeeds.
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
