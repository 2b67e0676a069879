/*
 * Collects per-brochure viewing state and emits one BrochureView record when that brochure is
 * exited. Loaded events create a state keyed by brochure id and mark it active. Coupon, clipping
 * and page-selection events update whichever state is active. An exit event for a brochure that
 * has a state is stored, and map reads, reports and discards that state. Several brochures can
 * hold state at once, and a page selection switches the active one.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import android.support.v4.util.LongSparseArray;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.BrochureExit;
import com.taltatia.zenrorix.tracking.events.BrochureLoaded;
import com.taltatia.zenrorix.tracking.events.BrochureViewerPageSelected;
import com.taltatia.zenrorix.tracking.events.CouponAllClipped;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.adjust.AggregatedAdjustEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdjustBrochureExitEventHandler extends AggregatedAdjustEventHandler {

    private final LongSparseArray<BrochureViewState> viewStates = new LongSparseArray<>(2);
    private BrochureExit exitEvent;
    /**
     * Id of the brochure whose state receives coupon, clipping and page updates; loads and page
     * selections set it.
     */
    private long activeViewStateKey;

    public AdjustBrochureExitEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        // The id check ensures that map later finds a state for the exiting brochure.
        return event.getType() == 24 && event instanceof BrochureExit
                && viewStates.indexOfKey(((BrochureExit) event).getBrochureId()) >= 0;
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        if(event.getType() == 12) {
            BrochureLoaded loadedEvent = (BrochureLoaded) event;
            long id = loadedEvent.getBrochureId();

            // The first visible page becomes the start page used by shouldTrackPages. A second
            // load for the same id replaces the old state and its counts.
            BrochureViewState state = new BrochureViewState(loadedEvent.getVisiblePages()[0], loadedEvent.getClippedCoupons());
            viewStates.put(id, state);
            activeViewStateKey = id;
        } else if(event.getType() == 25) {
            BrochureViewState state = viewStates.get(activeViewStateKey);
            CouponAllClipped couponAllClipped = (CouponAllClipped) event;
            if (state != null) {
                // Counts coupons clipped during this view as the total coupons minus those clipped
                // before it, minus one: with 10 coupons and 3 clipped before, the result is 6.
                state.clippedCouponsCount = couponAllClipped.mBrochure.getCouponsIds().size() - state.clippedBeforeView - 1;
            }
        } else if(event.getType() == 3) {
            BrochureViewState state = viewStates.get(activeViewStateKey);
            if (state != null) {
                state.clippedCouponsCount++;
            }
        } else if(event.getType() == 43) {
            BrochureViewerPageSelected pageSelected = (BrochureViewerPageSelected) event;
            activeViewStateKey = pageSelected.getBrochureId();
            BrochureViewState state = viewStates.get(activeViewStateKey);

            // shouldTrackPages returns false when there is no state for the active id, so the
            // state used in the loop below is never null.
            if (shouldTrackPages(pageSelected.getZeroBasedPages())) {
                for (int i = 0; i < pageSelected.getZeroBasedPages().length; i++) {
                    // This is 0-based
                    state.pagesViewed.add(pageSelected.getZeroBasedPages()[i] + 1);
                }
            }
        } else if(event.getType() == 23) {
            BrochureViewState state = viewStates.get(activeViewStateKey);
            if (state != null) {
                state.clippingsCreated++;
            }
        } else if(event.getType() == 44) {
            BrochureViewState state = viewStates.get(activeViewStateKey);
            if (state != null) {
                state.clippingsCreated--;
            }
        } else if(shouldHandle(event)) {
            exitEvent = (BrochureExit) event;
        }
    }

    @Override
    AggregatedAdjustEvent map() {
        Map<String, String> attributes = new HashMap<>();

        BrochureViewState exitViewState = viewStates.get(exitEvent.getBrochureId());

        attributes.put("PublisherID", String.valueOf(exitEvent.getPublisherId()));
        attributes.put("BrochureID", String.valueOf(exitEvent.getBrochureId()));
        attributes.put("ShoppingListAdded", String.valueOf(exitViewState.clippingsCreated));
        attributes.put("CouponsClipped", String.valueOf(exitViewState.clippedCouponsCount));

        // Once the state is removed, a second exit for the same brochure fails shouldHandle until
        // the brochure is loaded again.
        viewStates.remove(exitEvent.getBrochureId());
        exitEvent = null;

        return new AggregatedAdjustEvent("BrochureView", attributes);
    }

    /**
     * Tracks once any page is recorded. Before that, it tracks only if the first selected page, or
     * the second on a two-page spread, equals the start page. Example: start page 5 and zero-based
     * pages {4, 5} give 4 + 1 = 5, so pages 5 and 6 are added.
     */
    private boolean shouldTrackPages(int[] pages) {
        boolean shouldTrack = false;

        BrochureViewState state = viewStates.get(activeViewStateKey);
        if(state != null) {
            Set<Integer> trackedPages = state.pagesViewed;

            boolean firstPageIsStartPage = pages[0] + 1 == state.startPage;
            boolean secondPageIsStartPage = pages.length > 1 && pages[1] + 1 == state.startPage;

            boolean isFirstPageView = trackedPages.isEmpty();
            if (!isFirstPageView || firstPageIsStartPage || secondPageIsStartPage) {
                shouldTrack = true;
            }
        }

        return shouldTrack;
    }

    /**
     * Mutable counters for one brochure view; page numbers in pagesViewed are stored 1-based.
     */
    private static final class BrochureViewState {

        final Set<Integer> pagesViewed = new HashSet<>();
        final int startPage;
        final int clippedBeforeView;
        int clippedCouponsCount = 0;
        int clippingsCreated = 0;

        BrochureViewState(int startPage, int clippedBefore) {
            this.startPage = startPage;
            this.clippedBeforeView = clippedBefore;
        }
    }
}
