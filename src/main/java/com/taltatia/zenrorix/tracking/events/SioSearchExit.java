/*
 * Immutable tracking event with the same shape as SioSearchEnter: source and referrer strings
 * fixed by the constructor, read through getters, reported with type code 148.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public final class SioSearchExit implements TrackingEvent {

    private final String source;

    private final String referrer;

    /**
     * Takes source before referrer, so swapping the two arguments silently mislabels the event.
     */
    public SioSearchExit(String source, String referrer) {
        this.source = source;
        this.referrer = referrer;
    }

    public final String getReferrer() {
        return referrer;
    }

    public final String getSource() {
        return source;
    }

    @Override
    public final int getType() {
        return 148;
    }
}
