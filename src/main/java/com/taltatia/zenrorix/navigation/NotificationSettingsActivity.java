/*
 * Hosts the notification settings screen. It sets up a back-arrow toolbar, attaches a single
 * NotificationSettingsFragment into R.id.content, and forwards lifecycle events to tracking
 * helpers inherited from BaseFragmentActivity. The injected apptimizeProvider tints the toolbar
 * when its seasonal flag is on, and gcmManager forces push registration each time the screen
 * pauses. lastOrientation is carried through the saved-state bundle, so each recreation can report
 * both the previous and the new orientation to mGoogleAnalyticsManager.
 */
package com.taltatia.zenrorix.navigation;

import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.fragment.NotificationSettingsFragment;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import javax.inject.Inject;

public class NotificationSettingsActivity extends BaseFragmentActivity implements Toolbar.OnMenuItemClickListener {

    private static final String TAG_FRAGMENT = "NotificationSettingsFragment";
    public static final String KEY_GEOFENCING_NOTIFICATION_ACTIVATED = "geof_Notification_Activated";
    public static final String KEY_NOTIFICATION_ACTIVATED = "notification_activated";
    public static final String KEY_CRM_CAMPAIGNS = "crm_activated";

    /**
     * Orientation recorded at the last create. It stays -1 until handleOrientationChange runs, so
     * on a first launch -1 is what gets reported as the previous value.
     */
    private int lastOrientation = -1;

    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;
    @Inject
    GcmManager gcmManager;

    @Override
    protected void inject() {
        // Must fill apptimizeProvider and gcmManager before they are used, because initToolbar
        // dereferences apptimizeProvider during onCreate and onPause calls gcmManager.
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.navigation.NotificationSettingsActivity");
        super.onCreate(savedState);

        setContentView(R.layout.activity_generic_toolbar);

        initToolbar();

        // After a rotation the framework restores the existing fragment under TAG_FRAGMENT, so the
        // tag lookup below keeps a second copy from being stacked into R.id.content.
        FragmentManager fragmentManager = getFragmentManager();

        // create Fragment if necessary
        if (fragmentManager.findFragmentByTag(TAG_FRAGMENT) == null)
            getFragmentManager().beginTransaction()
                    .add(R.id.content, NotificationSettingsFragment.newInstance(), TAG_FRAGMENT)
                    .commit();

        // Runs after the layout is set; when savedState is null the previous orientation passed on
        // is still -1.
        handleOrientationChange(savedState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        // Stores the orientation recorded at create, which handleOrientationChange reads back as
        // the previous value once the activity is recreated.
        savedState.putInt("orientation", lastOrientation);
        super.onSaveInstanceState(savedState);
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.navigation.NotificationSettingsActivity");
        super.onStart();
        // Paired with mAgofManager.onActivityStop in onStop, so every start reported here is
        // matched by a stop.
        mAgofManager.onActivityStart();
    }

    @Override
    protected void onPause() {
        // Runs on every pause, including rotations and leaving through the back arrow, so
        // registration is forced whenever the screen leaves the foreground, before the base class
        // pauses.
        handlePushNotificationsConfiguration();
        super.onPause();
    }

    @Override
    public void onStop() {
        mAgofManager.onActivityStop();
        super.onStop();
    }


    // region --- Toolbar Handling ---

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes action-bar selections through the same switch as the toolbar listener, so both
        // paths behave identically.
        return onMenuItemClick(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the home item is consumed; returning false for anything else leaves other items to
        // further handling.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return false;
        }
    }

    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
        toolbar.setLogo(null);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setTitle(R.string.header_notification_settings);
        // The navigation icon finishes the activity directly, without going through
        // onMenuItemClick.
        toolbar.setNavigationOnClickListener((View view) -> finish());
        // getSupportActionBar is non-null only after this call, which the seasonal tint below
        // relies on.
        setSupportActionBar(toolbar);
        if(apptimizeProvider.isSeasonalShelfEnabled()) {
            // The provider returns a color resource id, which ContextCompat resolves to an actual
            // color value before it is wrapped as the background.
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(this, apptimizeProvider.getSeasonalShelfPrimaryColor())));
        }
    }
    //endregion

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.navigation.NotificationSettingsActivity");
        super.onResume();
    }

    private void handleOrientationChange(Bundle savedState) {
        int newOrientation = getResources().getConfiguration().orientation;

        if (savedState != null) {
            // Bundle.getInt yields 0 when the key is absent, so a bundle saved without the
            // orientation entry reports 0 as the previous value.
            lastOrientation = savedState.getInt("orientation");
        }

        // Example: rotating from portrait to landscape restores the portrait value from the bundle
        // as lastOrientation, while newOrientation holds the landscape configuration value, and
        // both are passed on; the field is then updated so the next save stores landscape.
        mGoogleAnalyticsManager.checkAndlogOrientationChange(this, lastOrientation, newOrientation);
        lastOrientation = newOrientation;
    }

    /**
     * Forces GCM registration.
     */
    private void handlePushNotificationsConfiguration() {
        gcmManager.forceGcmRegistration();
    }


}
