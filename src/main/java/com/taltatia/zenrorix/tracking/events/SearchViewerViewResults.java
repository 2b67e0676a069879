/*
 * Tracking event carrying a result count that is fixed at construction, plus referrer and source
 * strings that stay changeable through their setters. It reports type code 164.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public final class SearchViewerViewResults implements TrackingEvent {

    public SearchViewerViewResults(int numberOfItems, String referrer, String source) {
        this.numberOfItems = numberOfItems;
        this.referrer = referrer;
        this.source = source;
    }

    /**
     * Leaves referrer and source null; callers can fill them in later with the setters.
     */
    public SearchViewerViewResults(int numberOfItems) {
        this(numberOfItems, null, null);
    }

    @Override
    public final int getType() {
        return 164;
    }

    private final int numberOfItems;

    /**
     * Not final, unlike the count, so setReferrer and setSource can replace these values after
     * construction.
     */
    private String referrer;

    private String source;

    public final int getNumberOfItems() {
        return numberOfItems;
    }

    public final String getReferrer() {
        return referrer;
    }

    public final String getSource() {
        return source;
    }

    public final void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
