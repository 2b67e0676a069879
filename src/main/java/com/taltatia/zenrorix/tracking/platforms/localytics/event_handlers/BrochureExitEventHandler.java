/*
 * Collects brochure viewer events for each brochure and, when that brochure's exit event arrives,
 * reports one BrochureView event with its viewed pages, time spent, clip counts and page-jump
 * flag. aggregate opens a BrochureViewState on each load (type 12), updates the active brochure's
 * state on later page, clip, unclip and jump events, and stores the exit event once shouldComplete
 * accepts it. map then reads the stored exit event and its state, builds the attributes and
 * removes both, so a brochure is reported once per load. activeViewStateKey is the shared cursor:
 * it holds the brochure id last loaded, selected, clipped or unclipped, and events without their
 * own brochure id apply to it.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import android.support.v4.util.LongSparseArray;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.events.BrochureExit;
import com.taltatia.zenrorix.tracking.events.BrochureLoaded;
import com.taltatia.zenrorix.tracking.events.BrochureViewerPageSelected;
import com.taltatia.zenrorix.tracking.events.CouponAllClipped;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferClipped;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferUnclipped;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This handler rebuilds the brochure page views as well as the page jump.
 */
public class BrochureExitEventHandler extends AggregatedLocalyticsEventHandler {

    /**
     * Open view states keyed by brochure id. An entry lives from its load event until map removes
     * it on exit, and a second load of the same id replaces the state.
     */
    private final LongSparseArray<BrochureViewState> viewStates = new LongSparseArray<>(2);

    private final SystemWrapper systemWrapper;
    /**
     * Only the last branch of aggregate sets this field, and map clears it. map dereferences it,
     * so it must hold the exit event of a brochure with a stored state whenever map runs.
     */
    private BrochureExit exitEvent;
    private long activeViewStateKey;

    public BrochureExitEventHandler(LocalyticsWrapper localyticsWrapper, SystemWrapper systemWrapper) {
        super(localyticsWrapper);
        this.systemWrapper = systemWrapper;
    }

    @Override
    protected boolean shouldComplete(TrackingEvent event) {
        // An exit only completes when its brochure has a stored state, so this ignores an exit for
        // a brochure that was never loaded or has already been reported.
        return event.getType() == 24 &&
                event instanceof BrochureExit &&
                viewStates.get(((BrochureExit) event).getBrochureId()) != null;
    }

    @Override
    protected LocalyticsEvent map() {
        long brochureViewTimeInSec = 0;

        Map<String, String> attributes = new HashMap<>();

        final BrochureViewState exitViewState = viewStates.get(exitEvent.getBrochureId());
        // A start time of zero is treated as unknown, and TimeSpent stays 0. Otherwise integer
        // division truncates: a visit started at 10,000 ms and exited at 71,900 ms gives 61,900 /
        // 1000 = 61 seconds.
        if (exitViewState.mVisitStartTimeMillis != 0) {
            brochureViewTimeInSec = (this.systemWrapper.currentTimeMillis()
                    - exitViewState.mVisitStartTimeMillis) / 1000;
        }

        attributes.put("Source", exitViewState.mSource);
        attributes.put("PublisherID", String.valueOf(exitEvent.getPublisherId()));
        attributes.put("PublisherName", exitEvent.getPublisherName());
        attributes.put("BrochureID", String.valueOf(exitEvent.getBrochureId()));
        attributes.put("BrochureName", exitEvent.getBrochureTitle());
        attributes.put("TotalPages", String.valueOf(exitEvent.getPageCount()));
        // mPagesViewed is a set of one-based pages, so selecting page 4 twice counts once.
        attributes.put("PagesViewed", String.valueOf(exitViewState.mPagesViewed.size()));
        attributes.put("TimeSpent", String.valueOf(brochureViewTimeInSec));
        attributes.put("PriorRead", exitViewState.mPriorRead ? "Yes" : "No");
        attributes.put("ShoppingListAdded", String.valueOf(exitViewState.mClippingsCreated));
        attributes.put("CouponsClipped", String.valueOf(exitViewState.mClippedCouponsCount));
        attributes.put("PageJump", exitViewState.mPageJumpUsed ? "Yes" : "No");
        attributes.put("Type", "REGULAR");

        // Removing the state and clearing exitEvent after reading them means this brochure cannot
        // complete again until a new load creates a state.
        viewStates.remove(this.exitEvent.getBrochureId());
        this.exitEvent = null;
        return new LocalyticsEvent("BrochureView", attributes);
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        // Branches are tested by event type in order. The last branch runs only for events that
        // match none of the types above, which includes the exit type 24.
        if (event.getType() == 12) {
            final BrochureLoaded brochureLoadedEvent = (BrochureLoaded) event;
            final long brochureId = brochureLoadedEvent.getBrochureId();
            // Needs at least one visible page: the first entry of getVisiblePages() becomes the
            // start page, and an empty array throws ArrayIndexOutOfBoundsException.
            final BrochureViewState brochureNameAndPages = new BrochureViewState(
                    brochureLoadedEvent.getVisiblePages()[0],
                    brochureLoadedEvent.getPriorRead(),
                    systemWrapper.currentTimeMillis(),
                    brochureLoadedEvent.getSource(),
                    brochureLoadedEvent.getClippedCoupons());

            viewStates.put(brochureId, brochureNameAndPages);
            // A load makes its brochure the active one, so the coupon and jump events that follow
            // apply to it.
            activeViewStateKey = brochureId;
        } else if (event.getType() == 25) {
            // Coupon events are counted against the active brochure. When no state exists for it,
            // the event is dropped.
            final BrochureViewState viewState = viewStates.get(activeViewStateKey);
            CouponAllClipped couponAllClippedEvent = (CouponAllClipped) event;
            if (viewState != null) {
                viewState.mClippedCouponsCount = couponAllClippedEvent.mBrochure.getCouponsIds().size() - viewState.mClippedBeforeView - 1;
            }
        } else if (event.getType() == 3) {
            final BrochureViewState viewState = viewStates.get(activeViewStateKey);
            if (viewState != null) {
                viewState.mClippedCouponsCount++;
            }
        } else if (event.getType() == 43) {
            final BrochureViewerPageSelected pageSelectedEvent = (BrochureViewerPageSelected) event;
            // Selecting a page switches the active brochure to the event's brochure before the
            // state is looked up.
            this.activeViewStateKey = pageSelectedEvent.getBrochureId();
            final BrochureViewState viewState = viewStates.get(activeViewStateKey);
            // shouldTrackPages returns false when no state exists for this brochure, so the loop
            // never dereferences a null viewState.
            if (shouldTrackPages(pageSelectedEvent.getZeroBasedPages())) {
                //reported pages are zero based
                for (int i = 0; i < pageSelectedEvent.getZeroBasedPages().length; i++) {
                    // Pages are stored one-based, so a reported zero-based page 2 is stored as 3.
                    viewState.mPagesViewed.add(pageSelectedEvent.getZeroBasedPages()[i] + 1);
                }
            }
        } else if (event.getType() == 23 || event.getType() == 141) {
            // Only a BrochureOfferClipped carries the brochure id used to switch the active
            // brochure. Other events of these two types count against whichever brochure is
            // currently active.
            if (event instanceof BrochureOfferClipped) {
                this.activeViewStateKey = ((BrochureOfferClipped) event).getBrochureId();
            }
            final BrochureViewState viewState = viewStates.get(activeViewStateKey);
            if (viewState != null) {
                viewState.mClippingsCreated++;
            }
        } else if (event.getType() == 44 || event.getType() == 142) {
            if (event instanceof BrochureOfferUnclipped) {
                this.activeViewStateKey = ((BrochureOfferUnclipped) event).getBrochureId();
            }
            final BrochureViewState viewState = viewStates.get(activeViewStateKey);
            if (viewState != null) {
                // Each unclip subtracts one from the counter that clips add to, so
                // ShoppingListAdded reports clips minus unclips for the brochure.
                viewState.mClippingsCreated--;
            }
        } else if (event.getType() == 45) {
            final BrochureViewState viewState = viewStates.get(activeViewStateKey);
            if (viewState != null) {
                viewState.mPageJumpUsed = true;
            }
        } else if (shouldComplete(event)) {
            // Stored for map to read. shouldComplete has already ensured that the event is a
            // BrochureExit whose brochure has a stored state.
            exitEvent = (BrochureExit) event;
        }
    }

    /**
     * Filters page views. The first page view is only counted if it shows the start page.
     *
     * @param pages the zero based pages shown
     * @return true if the page should be tracked
     */
    private boolean shouldTrackPages(int[] pages) {

        boolean result = false;
        // Uses the active brochure, which the caller sets from the page event just before calling
        // this.
        final BrochureViewState viewState = viewStates.get(activeViewStateKey);
        if (viewState != null) {
            final Set<Integer> pagesViewed = viewState.mPagesViewed;
            // While the set is empty, no view has been counted yet, so the start-page rule
            // applies. After the first counted view, every selection is tracked.
            final boolean firstPageView = pagesViewed.isEmpty();
            // pages must hold at least one entry, or reading pages[0] throws. mStartPage is
            // compared against zero-based pages plus one, so it is held one-based.
            final boolean onePagePresentedIsStartPage = pages[0] + 1 == viewState.mStartPage;
            // Two pages can be shown at once, so the start page may be in the second slot.
            // Example: with start page 5, the first view [3, 4] gives 4 + 1 = 5 and is tracked. A
            // first view of [0] gives 1, is not tracked, and the set stays empty, so the next
            // selection is again treated as the first.
            final boolean secondPagePresentedIsStartPage = pages.length > 1 && pages[1] + 1 == viewState.mStartPage;

            if (!firstPageView || onePagePresentedIsStartPage || secondPagePresentedIsStartPage) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Counters for one load of one brochure. The final fields are fixed when the brochure loads,
     * and aggregate updates the others until map reads them.
     */
    private static final class BrochureViewState {
        BrochureViewState(int startPage,
                          boolean priorRead,
                          long visitStartTimeMillis,
                          String source,
                          int couponsClippedBefore) {
            this.mStartPage = startPage;
            this.mPriorRead = priorRead;
            this.mClippedBeforeView = couponsClippedBefore;
            this.mVisitStartTimeMillis = visitStartTimeMillis;
            this.mSource = source;
        }

        public boolean mPageJumpUsed = false;
        public int mClippedCouponsCount = 0;
        public final Set<Integer> mPagesViewed = new HashSet<>();
        public final int mStartPage;
        public final boolean mPriorRead;
        public final int mClippedBeforeView;
        public final long mVisitStartTimeMillis;
        public int mClippingsCreated = 0;
        public final String mSource;
    }
}
