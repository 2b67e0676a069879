/*
 * Shows brochures below the shared toolbar. It picks the coupon-landing fragment when the
 * launching intent carries ACTION_COUPON_LANDING and the result fragment otherwise. Each lifecycle
 * callback first records its time with Firebase Performance's AppStartTrace, then defers to
 * BaseFragmentActivity. The toolbar's home button returns to HomeActivity.
 */
package com.taltatia.zenrorix.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.fragment.CouponLandingBrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.ResultBrochuresFragment;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

public class BrochuresActivity extends BaseFragmentActivity {

    /**
     * Not read in this class; it reaches ResultBrochuresFragment only inside the whole extras
     * bundle passed on in onCreate.
     */
    public static final String EXTRA_BROCHURE_IDS = "brochureIds";
    public static final String EXTRA_REFERRER = "referrer";
    public static final String ACTION_COUPON_LANDING = "ACTION_COUPON_LANDING";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void inject(){
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate, so the time is taken before injection and the base setup
        // run.
        AppStartTrace.setLauncherActivityOnCreateTime(BrochuresActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolBar, which looks up R.id.toolbar.
        setContentView(R.layout.activity_generic_toolbar);
        initToolBar();

        Fragment fragment;
        // Checking the action for null first keeps an intent without an action from throwing; such
        // intents take the result branch.
        if (getIntent().getAction() != null && getIntent().getAction().equals(ACTION_COUPON_LANDING)) {
            setToolbarTitle(R.string.coupon_landing_title);
            Bundle args = new Bundle(1);
            // The coupon branch ignores the intent's extras and passes only this page type.
            args.putString("pageType", "CouponLandingPage");
            fragment = CouponLandingBrochuresFragment.newInstance(args);
        } else {
            setToolbarTitle(R.string.header_offer);
            fragment = ResultBrochuresFragment.newInstance(getIntent().getExtras());
            mGoogleAnalyticsManager.logScreenIfNecessary("MultiPushNotificationScreen", 11);
        }

        // A title extra overrides either default title. For example, a coupon-landing intent with
        // title "Deals" shows "Deals", not the coupon_landing_title string.
        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            setToolbarTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }

        setFragment(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, HomeActivity.class);
                // CLEAR_TOP with NEW_TASK returns to an existing HomeActivity if one is on the
                // task's stack, removing the activities above it. finish closes this screen either
                // way.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                handled = true;
                break;
        }

        // Other items return false without calling super.
        return handled;
    }

    private void setToolbarTitle(int title) {
        ActionBar bar = getSupportActionBar();
        // The action bar can be null when no toolbar was installed as the support action bar.
        if (bar != null)
            bar.setTitle(title);
    }

    private void setToolbarTitle(String title) {
        ActionBar bar = getSupportActionBar();
        if (bar != null)
            bar.setTitle(title);
    }

    private void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment storedFragment = fragmentManager.findFragmentById(R.id.content);
        // After recreation, the fragment manager has already restored the earlier fragment into
        // R.id.content. The newly built one is therefore dropped rather than added a second time.
        if (storedFragment == null) {
            fragmentManager.beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(BrochuresActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(BrochuresActivity.class.getName());
        super.onStart();
    }

}
