/*
 * Both setAttribute overloads write into one map, so a later call with the same attribute name
 * replaces the earlier value, whatever its type.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics;

import com.taltatia.zenrorix.tracking.uem.PerformanceEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * A PerformanceEvent tagged as a Localytics event. Every attribute is kept as a string, since
 * Localytics takes string attributes only.
 */
public class LocalyticsPerformanceEvent implements PerformanceEvent {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();

    public LocalyticsPerformanceEvent(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setAttribute(String attributeName, Number attributeValue) {
        // A Number is stored in its toString form, so 1.5 becomes "1.5", and a null value becomes
        // "null".
        attributes.put(attributeName, String.valueOf(attributeValue));
    }

    @Override
    public void setAttribute(String attributeName, String attributeValue) {
        attributes.put(attributeName, attributeValue);
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
