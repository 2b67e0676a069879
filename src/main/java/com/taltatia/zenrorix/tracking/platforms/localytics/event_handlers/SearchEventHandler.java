/*
 * Collects one search into a "Search" event with two attributes. aggregate() records the input
 * type from type 127 (manual) or type 128 (suggested) and the search term from type 126. Type 126
 * also completes the aggregation, and onTagged() clears both fields so the next search starts
 * empty.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.Searched;

import java.util.HashMap;
import java.util.Map;

public class SearchEventHandler extends AggregatedLocalyticsEventHandler {

    /**
     * Null until a type 126 event arrives, and null again after tagging.
     */
    private String searchTerm;
    private String inputType;

    public SearchEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldComplete(TrackingEvent event) {
        // The event that carries the search term also completes the aggregation.
        return event.getType() == 126;
    }

    @Override
    protected LocalyticsEvent map() {
        Map<String, String> attributes = new HashMap<>();
        // Either value can still be null here, for example when no input-type event came before
        // the search.
        attributes.put("SearchTerm", searchTerm);
        attributes.put("InputType", inputType);
        return new LocalyticsEvent("Search", attributes);
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        switch (event.getType()) {
            case 126:
                // The cast is tied to type 126, so only Searched events reach it.
                searchTerm = ((Searched) event).searchTerm;
                break;
            case 127:
                inputType = "Manual";
                break;
            case 128:
                inputType = "Suggested";
                break;
        }
    }

    @Override
    protected void onTagged(TrackingEvent tag) {
        // Clearing both fields stops a later search from reusing the previous input type.
        inputType = null;
        searchTerm = null;
    }
}
