/*
 * Tracking event sent when a drawer navigation item is selected; it carries that item and reports
 * type code 2.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerItem;

/**
 * A navigation item in the drawer has been selected.
 */
public class NavigationFromDrawer implements TrackingEvent {

    /**
     * The chosen item, kept for whoever handles the event.
     */
    public final NavigationDrawerItem mNavigationDrawerItem;

    public NavigationFromDrawer(NavigationDrawerItem menuItem) {
        mNavigationDrawerItem = menuItem;
    }

    @Override
    public int getType() {
        return 2;
    }
}
