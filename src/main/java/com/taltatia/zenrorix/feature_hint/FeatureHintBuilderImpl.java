/*
 * Shows ShowcaseView overlays that highlight a given View with a hint text, and reports what the
 * user does with them. Each public method passes a string resource and an anonymous
 * FeatureHintListener to buildShowcaseView. That method wires the library's show and touch
 * callbacks, the overlay's button and clicks on the overlay to the listener's three callbacks:
 * shown, closed and highlight tapped. The favorite hint reports typed events through
 * TrackingEventNotifier. The other hints report to GoogleAnalyticsManager with category
 * "FeatureHint", an action naming the outcome and a label naming the hint. The two trackers are
 * the only state, and each call builds its own overlay.
 */
package com.taltatia.zenrorix.feature_hint;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.events.FeatureHintFavoriteClosed;
import com.taltatia.zenrorix.tracking.events.FeatureHintFavoriteShown;
import com.taltatia.zenrorix.tracking.events.FeatureHintFavoriteTapped;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.velmenix.android.R;

import timber.log.Timber;

public class FeatureHintBuilderImpl implements FeatureHintBuilder {
    private final GoogleAnalyticsManager googleAnalyticsManager;
    private final TrackingEventNotifier trackingEventNotifier;

    /**
     * Package-private, so code outside this package obtains instances through
     * FeatureHintBuilderImpl_Factory.
     */
    FeatureHintBuilderImpl(GoogleAnalyticsManager googleAnalyticsManager, TrackingEventNotifier trackingEventNotifier) {
        this.googleAnalyticsManager = googleAnalyticsManager;
        this.trackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void buildFavoriteHint(Activity activity, View showcasedView) {
        // Unlike the other four hints, this one reports typed event objects to
        // trackingEventNotifier instead of category, action and label strings to Google Analytics.
        buildShowcaseView(activity, showcasedView, R.string.feature_hint_bv_favorite, new FeatureHintListener() {
            @Override
            public void onShow() {
                trackingEventNotifier.notifyEvent(new FeatureHintFavoriteShown());
            }

            @Override
            public void onButtonPressOrOutsideShowcasedAreaTouch() {
                trackingEventNotifier.notifyEvent(new FeatureHintFavoriteClosed());
            }

            @Override
            public void onClickShowcasedItem() {
                trackingEventNotifier.notifyEvent(new FeatureHintFavoriteTapped());
            }
        });
    }

    @Override
    public void buildFavoriteMenuItemHint(Activity activity, View showcasedView) {
        // The category and action strings here match those of buildHomeHint, so the label
        // "BurgerMenuFavoriten2" versus "BurgerMenuFavoriten1" is the only thing that tells the
        // two hints apart in analytics.
        buildShowcaseView(activity, showcasedView, R.string.feature_hint_favorites, new FeatureHintListener() {
            @Override
            public void onShow() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintAppears", "BurgerMenuFavoriten2", null);
            }

            @Override
            public void onButtonPressOrOutsideShowcasedAreaTouch() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintClosePressed", "BurgerMenuFavoriten2", null);
            }

            @Override
            public void onClickShowcasedItem() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintHighlightZonePressed", "BurgerMenuFavoriten2", null);
            }
        });
    }

    @Override
    public void buildSearchHint(Activity activity, View showcasedView) {
        // Same three-outcome pattern as the other analytics hints, with the label "Search"
        // distinguishing its events.
        buildShowcaseView(activity, showcasedView, R.string.feature_hint_search, new FeatureHintListener() {
            @Override
            public void onShow() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintAppears", "Search", null);
            }

            @Override
            public void onButtonPressOrOutsideShowcasedAreaTouch() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintClosePressed", "Search", null);
            }

            @Override
            public void onClickShowcasedItem() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintHighlightZonePressed", "Search", null);
            }
        });
    }

    @Override
    public void buildHomeHint(Activity activity, View showcasedView) {
        // Shares its category and action strings with buildFavoriteMenuItemHint and is told apart
        // only by the label "BurgerMenuFavoriten1".
        buildShowcaseView(activity, showcasedView, R.string.feature_hint_menu, new FeatureHintListener() {
            @Override
            public void onShow() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintAppears", "BurgerMenuFavoriten1", null);
            }

            @Override
            public void onButtonPressOrOutsideShowcasedAreaTouch() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintClosePressed", "BurgerMenuFavoriten1", null);
            }

            @Override
            public void onClickShowcasedItem() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintHighlightZonePressed", "BurgerMenuFavoriten1", null);
            }
        });
    }

    @Override
    public void buildFilterHint(Activity activity, View showcasedView) {
        buildShowcaseView(activity, showcasedView, R.string.feature_hint_filter, new FeatureHintListener() {
            @Override
            public void onShow() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintAppears", "Filter", null);
            }

            @Override
            public void onButtonPressOrOutsideShowcasedAreaTouch() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintClosePressed", "Filter", null);
            }

            @Override
            public void onClickShowcasedItem() {
                googleAnalyticsManager.trackEvent("FeatureHint", "FeatureHintHighlightZonePressed", "Filter", null);
            }
        });
    }

    /**
     * Builds the overlay and attaches all handlers but returns nothing, so the overlay is
     * reachable only from inside these listeners. Each callback of featureHintListener maps to one
     * user outcome, and the "closed" callback is shared by the OK button and touches outside the
     * highlighted area.
     */
    private void buildShowcaseView(Activity activity, final View showcasedView, int stringRes, final FeatureHintListener featureHintListener) {

        // hideOnTouchOutside lets a touch outside the highlight dismiss the overlay; such touches
        // arrive in onShowcaseViewTouchBlocked below, which is where they are reported.
        final ShowcaseView sv = new ShowcaseView.Builder(activity)
                .setTarget(new ViewTarget(showcasedView))
                .setStyle(R.style.CustomShowcaseTheme)
                .setContentText(stringRes)
                .hideOnTouchOutside()
                .withMaterialShowcase()
                .setShowcaseEventListener(new OnShowcaseEventListener() {

                    @Override
                    public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

                        // Only ACTION_DOWN counts, so one outside gesture (down, moves, up)
                        // reports a single close instead of one per motion event.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            Timber.d("FeatureHintBuilder -> touch outiside area");
                            featureHintListener.onButtonPressOrOutsideShowcasedAreaTouch();
                        }
                    }

                    @Override
                    public void onShowcaseViewShow(ShowcaseView showcaseView) {
                        // Reporting from the library's show callback tracks the hint when the
                        // overlay actually appears, not when it is built.
                        featureHintListener.onShow();
                        Timber.d("FeatureHintBuilder -> onShow");

                    }

                    // Hiding is not reported here because the button handler calls sv.hide() and
                    // then reports the close itself; reporting in either hide callback too would
                    // count button presses twice.
                    @Override
                    public void onShowcaseViewHide(ShowcaseView showcaseView) {
                    }

                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                    }

                }).build();

        // This replaces the button's click handling so that a press both hides the overlay and
        // reports a close. The lookup relies on the overlay layout containing
        // R.id.showcase_button; if it were absent, findViewById would return null and this call
        // would throw.
        sv.findViewById(R.id.showcase_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.hide();
                Timber.d("FeatureHintBuilder -> press okay button");
                featureHintListener.onButtonPressOrOutsideShowcasedAreaTouch();
            }
        });

        // A click on the overlay itself counts as a tap on the highlighted item. The overlay is
        // hidden first, so the forwarded click acts on the screen as it looks without the hint.
        sv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.hide();
                Timber.d("FeatureHintBuilder -> press showcased item");
                // This runs the highlighted View's own click handling, so the tap the overlay
                // caught still triggers the feature it pointed at.
                showcasedView.performClick();
                featureHintListener.onClickShowcasedItem();
            }
        });
    }

    /**
     * Callbacks through which buildShowcaseView reports the outcome of one hint, so each public
     * method only decides where the events go.
     */
    interface FeatureHintListener {
        void onShow();

        void onButtonPressOrOutsideShowcasedAreaTouch();

        void onClickShowcasedItem();
    }
}
