/*
 * Base activity that ties each screen into shared tracking, push registration and the presenter
 * lifecycle. A subclass supplies inject() to fill the @Inject fields. onCreate then reports the
 * creation, hands the activity to BasePresenter, compares the orientation with the value saved
 * before recreation, and may tint the status bar. Later lifecycle callbacks forward to the
 * presenter, the AGOF manager and GcmManager. The A/B provider's seasonal-shelf flag drives both
 * the toolbar color and the status bar color. Besides the injected services, mProgress and
 * mLastOrientation are the only state the class keeps.
 */
package com.taltatia.zenrorix.navigation;

import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.app_rating.AppRating;
import com.taltatia.zenrorix.app_rating.AppRatingView;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.base.Base;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.surveys.SurveyFragment;
import com.taltatia.zenrorix.tracking.events.ActivityCreated;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.velmenix.android.R;

import javax.inject.Inject;

public abstract class BaseFragmentActivity extends AppCompatActivity implements Base.View {

    @Inject
    BasePresenter mBasePresenter;

    @Inject
    SettingsStorage mSettingsStorage;

    @Inject
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    @Inject
    FavoriteManager mFavoriteManager;

    @Inject
    GcmManager mTokenProvider;

    @Inject
    TrackingEventNotifier mTrackingEventNotifier;

    @Inject
    AgofManager mAgofManager;

    @Inject
    ZenrorixApptimizeProvider zenrorixApptimizeProvider;

    /**
     * -1 marks that no earlier orientation is known, as on a first launch. It cannot clash with
     * the Configuration orientation constants, which are zero or positive.
     */
    private int mLastOrientation = -1;
    /**
     * Progress view toggled by setCustomProgressBar. A subclass may assign it; otherwise onStart
     * looks it up once.
     */
    protected View mProgress;

    protected abstract void inject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inject();

        mTrackingEventNotifier.notifyEvent(new ActivityCreated(getIntent()));

        mBasePresenter.onCreate(this);

        handleOrientationChange(savedInstanceState);

        // Window.setStatusBarColor exists only from API 21, hence the SDK check alongside the A/B
        // flag.
        if(zenrorixApptimizeProvider.isSeasonalShelfEnabled() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lookup happens here instead of in onCreate because subclasses such as
        // BrochuresActivity call setContentView only after super.onCreate returns. If the layout
        // has no android.R.id.progress view, mProgress stays null and both progress methods do
        // nothing.
        if (mProgress == null) {
            mProgress = findViewById(android.R.id.progress);
        }

        // The AGOF session opens on every start and is terminated in onStop, so the calls stay
        // paired for each visible period. GCM registration is refreshed on every start as well.
        mAgofManager.initIRLSession(this);
        mAgofManager.onActivityStart();
        mTokenProvider.updateGcmRegistration();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mBasePresenter.onResume(getIntent());
    }

    @Override
    protected void onPause() {
        // The presenter is paused before the framework's own pause work, the reverse of onResume,
        // where it runs after super.
        mBasePresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Closed before super.onStop, mirroring onStart, where the session opens after
        // super.onStart.
        mAgofManager.terminateIRLSession();
        mAgofManager.onActivityStop();

        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        // Stores the orientation under the key that handleOrientationChange reads on recreation,
        // so the two keys must match.
        outState.putInt("orientation", mLastOrientation);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showSurveyFragment(String surveyUrl) {
        // The fragment is shown with the tag "dialog" through the support fragment manager. The
        // transaction is handed to show rather than committed here.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        SurveyFragment.newInstance(surveyUrl).show(ft, "dialog");
    }

    @Override
    public void showAppRatingFirstDialog() {
        AppRating.View appRatingView = new AppRatingView(this);
        appRatingView.showAppRatingFirstDialog();
    }

    public void setCustomProgressBar(boolean enabled) {
        if (mProgress != null) {
            if (enabled) {
                // bringToFront reorders the view within its parent so it draws above sibling
                // views.
                mProgress.bringToFront();
                mProgress.setVisibility(View.VISIBLE);
            } else {
                mProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Places the progress view of setCustomProgressBar; no-op while mProgress is null.
     */
    public void setProgressBarLayoutParams(ViewGroup.LayoutParams params) {
        if (mProgress != null) {
            mProgress.setLayoutParams(params);
        }
    }

    protected Toolbar initToolBar() {
        // Needs a layout that contains R.id.toolbar, so subclasses call this after setContentView.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Under the seasonal-shelf test, the action bar background takes the same color resource
        // that setStatusBarColor uses.
        if(zenrorixApptimizeProvider.isSeasonalShelfEnabled()){
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, zenrorixApptimizeProvider.getSeasonalShelfPrimaryColor())));
        }

        // HomeActivity gets a menu icon and every other subclass shows a back arrow. A click on
        // either arrives in onOptionsItemSelected as android.R.id.home.
        if(this instanceof HomeActivity)
            toolbar.setNavigationIcon(R.drawable.ic_menu_white_24px);
        else
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);

        return toolbar;
    }

    protected BasePresenter getBasePresenter() {
        return mBasePresenter;
    }

    /**
     * Compares the current orientation with the stored one from the last created activity. If the orientation has changed while the activity
     * was recreated (because of config changed) an analytics event will be fired.
     *
     * @param savedInstanceState The saved instance state bundle. If it is not null, the stored instance state has to contain a value for
     *                           the key "orientation".
     */
    private void handleOrientationChange(Bundle savedInstanceState) {

        // Example: a first launch in portrait passes (-1, 1) to the manager and stores 1.
        // onSaveInstanceState saves that 1, and after a rotation the recreated activity reads 1
        // back and passes (1, 2).
        final int currentOrientation = getResources().getConfiguration().orientation;
        if (savedInstanceState != null) {
            mLastOrientation = savedInstanceState.getInt("orientation");
        }

        mGoogleAnalyticsManager.checkAndlogOrientationChange(this, mLastOrientation, currentOrientation);

        // Updated after logging, so the next save records the orientation this instance actually
        // has.
        mLastOrientation = currentOrientation;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(){
        Window window = getWindow();
        // Window.setStatusBarColor takes effect only when the window draws system bar backgrounds
        // and the status bar is not translucent, hence the two flag changes first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, zenrorixApptimizeProvider.getSeasonalShelfPrimaryColor()));
    }
}
