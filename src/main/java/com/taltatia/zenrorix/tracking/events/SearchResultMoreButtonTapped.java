package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when the more button in the search result list is tapped
 */
public class SearchResultMoreButtonTapped implements TrackingEvent {
    /**
     * No payload; the tapped list position is not recorded.
     */
    @Override
    public int getType() {
        return 56;
    }
}
