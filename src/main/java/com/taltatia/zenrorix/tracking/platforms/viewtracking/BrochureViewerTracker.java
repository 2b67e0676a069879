package com.taltatia.zenrorix.tracking.platforms.viewtracking;

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent;

import rx.Single;

/**
 * A Brochure Viewer Tracker which handles and tracks brochure viewer events.
 */

public abstract class BrochureViewerTracker {

    /**
     * Call this method to handle a specific {@link BrochureTrackingEvent}.
     * @param brochureTrackingEvent the event to handle
     */
    public abstract void handleEvent(BrochureTrackingEvent brochureTrackingEvent);

    /**
     * Get the tracking id for a given brochure id.
     *
     * @param brochureId id of the brochure
     * @return {@link Single<String>} containing the tracking id of the brochure corresponding
     */
    public abstract Single<String> getTrackingIdForBrochureId(long brochureId);

    /**
     * Records the event against the given TrackingSession, whereas handleEvent takes the event
     * alone; implementations must provide both.
     */
    public abstract void track(BrochureTrackingEvent brochureTrackingEvent, TrackingSession trackingSession);
}
