/*
 * Decides how the search screen is laid out and sends search tracking events. The tab feature flag
 * is read once, in the constructor. onCreate must run before the other callbacks, because it
 * stores the view and the deep-link flags they read; otherwise the view calls throw
 * NullPointerException. onPostCreate picks one of three layouts: a single SIO search for an SIO
 * deep link, a tabbed search when the SIO feature and the flag are both on, or else a single
 * brochure search.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.sio.sio_ab_test.SioFeature;
import com.taltatia.zenrorix.tracking.events.OfferTabSearchEnter;
import com.taltatia.zenrorix.tracking.events.SearchTabSelected;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import javax.inject.Inject;

public class SearchBasePresenter implements Search.BasePresenter {

    private final TrackingEventNotifier trackingEventNotifier;
    private Search.BaseView view;
    private boolean isSearchDeepLink;
    private boolean isSioDeepLink;
    private String source;
    private boolean isApptimizeTabFlagEnabled;

    @Inject
    SearchBasePresenter(TrackingEventNotifier trackingEventNotifier, ApptimizeWrapper apptimizeWrapper) {
        this.trackingEventNotifier = trackingEventNotifier;
        // The flag is read only here, so a later change to it is not seen by this presenter.
        this.isApptimizeTabFlagEnabled = apptimizeWrapper.isFeatureFlagOn("feature_sio_tabbed_search");
    }

    @Override
    public void onCreate(Search.BaseView view, boolean isSearchDeepLink, boolean isSioDeepLink, String deepLinkSource) {
        this.view = view;
        this.isSearchDeepLink = isSearchDeepLink;
        this.isSioDeepLink = isSioDeepLink;
        source = deepLinkSource;
    }

    @Override
    public void setToolbarTitle(String query, String queryLocation) {
        // A null or empty location falls back to a query-only title.
        if (queryLocation == null || queryLocation.isEmpty()) {
            view.showQueryInToolbar(query);
        } else {
            view.showQueryAndLocationInToolbar(query, queryLocation);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        view.showQueryInToolbar(title);
    }

    @Override
    public void onResume() {
        // With SIO enabled, a non-SIO entry sends OfferTabSearchEnter with the stored source,
        // which is null if onCreate got null. An SIO deep link hides the search icon instead and
        // sends no event. With SIO disabled, nothing happens.
        if (SioFeature.getSioFeature().isEnabled()) {
            if (!isSioDeepLink) {
                trackingEventNotifier.notifyEvent(new OfferTabSearchEnter(source));
            } else {
                view.hideSearchIcon();
            }
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPostCreate() {
        if (isSioDeepLink) {
            view.setupSingleSearch(SearchFragmentPageAdapter.TabType.SIO_SEARCH);
        } else if (SioFeature.getSioFeature().isEnabled() && isApptimizeTabFlagEnabled) {
            // Selects the starting tab: index 1 when opened from a search deep link, otherwise
            // index 0.
            view.setupSearchWithTabs(isSearchDeepLink ? 1 : 0);
        } else {
            view.setupSingleSearch(SearchFragmentPageAdapter.TabType.BROCHURE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 reports true; any other position reports false.
        trackingEventNotifier.notifyEvent(new SearchTabSelected(position == 0));
    }
}
