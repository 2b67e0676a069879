/*
 * Holds a single screen name, set once in the constructor.
 */
package com.taltatia.common.tracking.platforms.localytics;

public class LocalyticsScreen {
    public final String mName;

    public LocalyticsScreen(String name) {
        mName = name;
    }
}
