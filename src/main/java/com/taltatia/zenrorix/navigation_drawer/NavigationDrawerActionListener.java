/*
 * Callbacks returned by the drawer fragment's setUp, which let the host read and highlight menu
 * rows and refresh the shown location.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.view.View;

import com.taltatia.common.location.UserLocation;

public interface NavigationDrawerActionListener {

    NavigationDrawerItem getMenuOptionAtPosition(int positon);

    void setMenuItemActive(int positon);

    View getMenuViewChildAt(int position);

    void updateLocation(UserLocation updatedLocation);
}
