/*
 * Hosts the coupon screen: it builds a tabbed pager of coupon fragments, links a TabLayout to it,
 * and opens the tab named by an intent extra. Intent extras and presenter flags go into the pager
 * adapter. Tab choices and each start of the screen go to the tracking notifier. Each lifecycle
 * callback records its time with Firebase Performance's start-up trace before calling super.
 */
package com.taltatia.zenrorix.coupon.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.common.navigation.NavigationHelper;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.coupon.CouponSection;
import com.taltatia.zenrorix.coupon.CouponsContract;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.tracking.events.CouponsTabSelected;
import com.taltatia.zenrorix.tracking.events.CouponsViewCreated;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import java.util.Arrays;

import javax.inject.Inject;

public class CouponsActivity extends BaseFragmentActivity {

    /**
     * Holds a CouponSection constant name as a String; it is read through CouponSection.valueOf,
     * so it must match a constant exactly.
     */
    public static final String COUPONS_EXTRA_REQUESTED_TAB = "couponsExtraRequestedTab";
    public static final String COUPON_FRAGMENT_EXTRA_TAG = "fragmentExtra";
    public static final String START_OFFERS_WITH_CLIPPED_FILTER_ON = "startOffersWithClippedFilterOn";

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @Inject
    CouponsContract.Presenter couponsPresenter;

    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    @BindView(R.id.view_pager_coupons_brochures)
    ViewPager viewPager;

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records the onCreate time under this class's name before super runs, so base-class setup
        // counts toward the start-up trace.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.coupon.view.CouponsActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupons);
        // Must follow setContentView; ButterKnife looks up the ViewPager in the layout that was
        // just set.
        ButterKnife.bind(this);

        initToolBar();

        setTitle(getString(R.string.header_coupon));

        // A missing bundle extra arrives as null, and the clipped-filter flag defaults to false
        // when absent.
        CouponFragmentsPagerAdapter fragmentPagerAdapter =
                new CouponFragmentsPagerAdapter(this, getSupportFragmentManager(),
                        getIntent().getBundleExtra(COUPON_FRAGMENT_EXTRA_TAG),
                        getIntent().getBooleanExtra(START_OFFERS_WITH_CLIPPED_FILTER_ON, false),
                        couponsPresenter.isExternalOfferEnabled());
        viewPager.setAdapter(fragmentPagerAdapter);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // When the seasonal shelf is off, the tab strip keeps the background from the layout.
        if(apptimizeProvider.isSeasonalShelfEnabled()) {
            tabLayout.setBackground(new ColorDrawable(ContextCompat.getColor(this, apptimizeProvider.getSeasonalShelfPrimaryColor())));
        }

        //noinspection ConstantConditions
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setPadding(0, 0, 0, 0);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, android.R.color.white));
        int requestedTabPosition = 0;

        if (getIntent().hasExtra(COUPONS_EXTRA_REQUESTED_TAB)) {
            // Turns the extra into a tab index by the constant's position in
            // CouponSection.values(); for example, a name matching the third constant gives 2. An
            // unknown name throws IllegalArgumentException and a null value throws
            // NullPointerException.
            requestedTabPosition = Arrays.asList(CouponSection.values())
                    .indexOf(CouponSection.valueOf(getIntent().getStringExtra(COUPONS_EXTRA_REQUESTED_TAB)));
        }

        // Registered before the select call below, so the first selection is also tracked: a tab
        // other than the current first one fires onTabSelected, and the current one fires
        // onTabReselected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                trackingEventNotifier.notifyEvent(new CouponsTabSelected(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                trackingEventNotifier.notifyEvent(new CouponsTabSelected(tab.getPosition()));
            }
        });

        // getTabAt returns null for an out-of-range index, in which case no tab is selected here.
        TabLayout.Tab tab = tabLayout.getTabAt(requestedTabPosition);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.coupon.view.CouponsActivity");
        super.onStart();
        // Sent on every onStart, so coming back to the screen from the background reports the view
        // again.
        trackingEventNotifier.notifyEvent(new CouponsViewCreated());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Custom treatment for home/up button
        if (item.getItemId() == android.R.id.home) {
            // The home/up item is handled here and consumed; all other items go to the base class.
            NavigationHelper.handleUp(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.coupon.view.CouponsActivity");
        super.onResume();
    }
}
