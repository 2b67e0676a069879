/*
 * Pairs an event name with its string attribute map; handlers unpack both fields into
 * LocalyticsWrapper.tagEvent.
 */
package com.taltatia.common.tracking.platforms.localytics;

import java.util.Map;

public class LocalyticsEvent {
    public final String mName;
    public final Map<String, String> mAttributes;

    public LocalyticsEvent(String name, Map<String, String> attributes) {
        mName = name;
        mAttributes = attributes;
    }
}
