/*
 * Side navigation entries, each pairing a drawable icon resource with a string resource for the
 * drawer list. Header entries use 0 as their icon, and the divider uses 0 for both icon and
 * string.
 */
package com.taltatia.zenrorix.navigation_drawer;

import com.velmenix.android.R;

public enum SideNavigationEntry {

    HEADER_UTILITIES(0, R.string.sidenavigation_header_utilities),
    HEADER_SETTINGS(0, R.string.sidenavigation_header_settings),
    /**
     * 0 for both means the divider has no icon and no title.
     */
    DIVIDER(0, 0),

    LOYALTY_CARDS(R.drawable.ic_side_nav_loyalty_cards, R.string.sidenavigation_loyalty_cards),
    SHOPPINGLIST(R.drawable.ic_side_nav_shopping_list, R.string.sidenavigation_shoppinglist),
    STOREFINDER(R.drawable.ic_side_nav_store_finder, R.string.sidenavigation_storefinder),
    SETLOCATION(R.drawable.ic_side_nav_set_location, R.string.sidenavigation_setlocation),
    SETTINGS(R.drawable.ic_side_nav_settings, R.string.sidenavigation_settings),
    COUPONS(R.drawable.ic_side_nav_coupons, R.string.sidenavigation_coupons),
    LOG_IN(R.drawable.ic_side_nav_account, R.string.sidenavigation_login),
    LOG_OUT(R.drawable.ic_side_nav_account, R.string.sidenavigation_logout),
    HELP(R.drawable.ic_side_nav_help, R.string.sidenavigation_help);

    private final int stringId;
    private final int iconId;

    /**
     * The parameter order is icon first, then string, although the fields are declared the other
     * way round; callers must follow the constructor order.
     */
    SideNavigationEntry(int iconId, int stringId) {
        this.iconId = iconId;
        this.stringId = stringId;
    }

    public final int getStringId() {
        return stringId;
    }

    public final int getIconId() {
        return iconId;
    }
}
