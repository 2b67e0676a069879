/*
 * Tracking event that holds the search term given to its constructor in a public final field,
 * reported with type code 126.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class Searched implements TrackingEvent {

    public final String searchTerm;

    public Searched(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    @Override
    public int getType() {
        return 126;
    }
}
