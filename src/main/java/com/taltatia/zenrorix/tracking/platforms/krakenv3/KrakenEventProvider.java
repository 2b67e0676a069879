package com.taltatia.zenrorix.tracking.platforms.krakenv3;

/**
 * Provides a {@link KrakenEvent} for a given event name.
 */
public interface KrakenEventProvider {

    /**
     * Returns the KrakenEvent for eventName; this interface sets no rule for unknown or null
     * names.
     */
    KrakenEvent getKrakenEvent(String eventName);
}
