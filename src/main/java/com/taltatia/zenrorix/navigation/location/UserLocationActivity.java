package com.taltatia.zenrorix.navigation.location;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import javax.inject.Inject;

/**
 * Location picker shown with a dialog style; it hosts a single UserLocationFragment in
 * android.R.id.content and relays its callbacks.
 */
public class UserLocationActivity extends FragmentActivity implements UserLocationFragment.Listener {

    public static final int REQUEST_CODE_LOCATION = 323;
    public static final String EXTRA_DISMISS_ON_LOCATION_SELECTED = "com.taltatia.EXTRA_DISMISS_ON_LOCATION_SELECTED";

    private boolean mCancelableDialog;
    private boolean mDismissOnChange;

    @Inject
    LocationHelper mLocationHelper;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Override android dialog style to set specified width from resources
        final View decorView = getWindow().getDecorView();
        // The decor view's layout params are only WindowManager.LayoutParams once it is attached,
        // which is why the width is changed here and not in onCreate.
        final WindowManager.LayoutParams params = (WindowManager.LayoutParams) decorView.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dialog_fixed_width);
        getWindowManager().updateViewLayout(decorView, params);
    }

    /**
     * Close the activity if the switch {@link #mCancelableDialog} is set to true.
     * This is done because we have set the android Activity style to a dialog style and allow manual closing by user only when the
     * back press happened or touched outside the dialog.
     */
    @Override
    public void onBackPressed() {
        // When the dialog may not be cancelled, back presses are swallowed so the user cannot
        // leave without a location.
        if (mCancelableDialog) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before mLocationHelper is read a few lines below, or that read would
        // hit a null field.
        AppDependencyInjection.getComponent(this).inject(this);

        final boolean granted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;


        // We don't want to cancel the dialog or activity in the case when user hasn't set any location.
        mCancelableDialog = (granted && mLocationHelper.isAutomaticLocationAvailable()
                ||mLocationHelper.isUserLocationInitialized());
        // Without the extra, mDismissOnChange stays false.
        if (getIntent() != null) {
            mDismissOnChange = getIntent().getBooleanExtra(EXTRA_DISMISS_ON_LOCATION_SELECTED, false);
        }

        final FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(android.R.id.content);

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // only added when none is found, which avoids stacking duplicates.
        if (f == null) {
            f = UserLocationFragment.newInstance(mCancelableDialog, mDismissOnChange);
            fm.beginTransaction().add(android.R.id.content, f).commit();
        }

        // This runs after mCancelableDialog is set so that touch-outside matches the back-press
        // rule.
        adjustLayoutIfNotCancellable();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Finish the activity.
     */
    @Override
    public void onFinish() {
        finish();
    }

    /**
     * Set the activity result to {@link Activity#RESULT_OK}
     */
    @Override
    public void onSetResult() {
        setResult(Activity.RESULT_OK);
    }

    /**
     * Only ACTION_SEARCH with a query and ACTION_VIEW with both a data string and the
     * EXTRA_DATA_KEY extra reach the fragment; anything else, including a null action, is ignored.
     */
    public void handleIntent(final Intent _intent) {
        final String action = _intent.getAction();

        if (Intent.ACTION_SEARCH.equals(action)) {
            final FragmentManager fm = getSupportFragmentManager();
            final Fragment f = fm.findFragmentById(android.R.id.content);
            final String query = _intent.getStringExtra(SearchManager.QUERY);
            // The instanceof check already rejects null, so the null test is redundant.
            if (f != null && f instanceof UserLocationFragment) {
                if (query != null) {
                    ((UserLocationFragment) f).handleActionSearch(query);
                }
            }
        } else if (Intent.ACTION_VIEW.equals(action)) {
            final FragmentManager fm = getSupportFragmentManager();
            final Fragment f = fm.findFragmentById(android.R.id.content);
            final String ddid = _intent.getDataString();
            final String areaPartnerId = _intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
            if (f != null && f instanceof UserLocationFragment) {
                if (ddid != null && areaPartnerId != null) {
                    ((UserLocationFragment) f).handleActionView(ddid, areaPartnerId);
                }
            }

        }
    }

    /**
     * Sets the the activity can be cancellable by the user or not, based on mCancelableDialog field.
     */
    private void adjustLayoutIfNotCancellable() {
        setFinishOnTouchOutside(mCancelableDialog);
    }
}
