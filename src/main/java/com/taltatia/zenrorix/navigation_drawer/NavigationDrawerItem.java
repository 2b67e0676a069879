/*
 * Defines each drawer menu choice with its id, title and icon resources, the screen it opens and
 * an analytics screen label. Each id is the lowercase form of the constant name. This lets the
 * fragment parse resource strings with valueOf on the uppercased text and also find entries by
 * getId. Every constant names either a fragment class or an activity class, never both, and only
 * SHOPPINGLIST uses an activity. Each constant also carries a mutable counter that is shown as a
 * badge.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.taltatia.zenrorix.coupon.view.CouponFragment;
import com.taltatia.zenrorix.favorites.view.FavoriteListFragment;
import com.taltatia.zenrorix.map.MapFragment;
import com.taltatia.zenrorix.map.malls.MallGridFragment;
import com.taltatia.zenrorix.navigation.fragment.CategoryGridFragment;
import com.taltatia.zenrorix.navigation.fragment.SettingsFragment;
import com.taltatia.zenrorix.navigation.location.UserLocationFragment;
import com.taltatia.zenrorix.retailers.RetailersGridFragment;
import com.taltatia.zenrorix.shelf.ShelfFragment;
import com.taltatia.zenrorix.shoppinglist.EmbeddedShoppingListMainActivity;
import com.velmenix.android.R;

public enum NavigationDrawerItem {

    /**
     * LOCATION has no analytics label, so clicks on it skip Google Analytics tracking.
     */
    LOCATION("location", R.string.header_location, R.drawable.ic_sidemenu_location_active, UserLocationFragment.class, null, null),
    OFFERS("offers", R.string.header_offer, R.drawable.ic_smenu_offers, ShelfFragment.class, null, "HomeScreen"),
    CATEGORIES("categories", R.string.header_category, R.drawable.ic_smenu_category, CategoryGridFragment.class, null, "CategoryScreen"),
    RETAILERS("retailers", R.string.header_stores, R.drawable.ic_smenu_stores, RetailersGridFragment.class, null, "PublishersScreen"),
    FAVORITES("favorites", R.string.header_ticker, R.drawable.ic_smenu_ticker, FavoriteListFragment.class, null, "TickerScreen"),
    SHOPPINGLIST("shoppinglist", R.string.header_memo, R.drawable.ic_smenu_memo, null, EmbeddedShoppingListMainActivity.class, "ShoppingListScreen"),
    MAP("map", R.string.action_map, R.drawable.ic_smenu_map, MapFragment.class, null, "MapScreen"),
    COUPONS("coupons", R.string.header_coupon, R.drawable.ic_smenu_coupons, CouponFragment.class, null, "MapScreen"),
    SETTINGS("settings", R.string.slideMenuSettings, R.drawable.ic_smenu_settings, SettingsFragment.class, null, "PreferencesScreen"),
    MALLS("malls", R.string.header_malls, R.drawable.ic_smenu_malls, MallGridFragment.class, null, "MallScreen"),
    ;

    /**
     * Matches the -1 that indexOfMenuEntry returns for an entry that is not in the menu.
     */
    public static final int DRAWER_INDEX_NONE = -1;

    private final String mId;
    private final int mTitleResId;
    private final int mIconResId;
    private final Class<? extends Fragment> mFragmentClass;
    private final Class<? extends Activity> mActivityClass;
    private final String mAnalyticsLabel;

    /**
     * Mutable state on an enum constant is one value per process, shared by every list that shows
     * the constant. It starts at 0, which hides the badge.
     */
    private int mCounterValue;

    NavigationDrawerItem(String id, int titleResId, int iconResId, Class<? extends Fragment> fragment, Class<? extends Activity> activity, String analyticsScreenLabel) {
        mId = id;
        mTitleResId = titleResId;
        mIconResId = iconResId;
        mFragmentClass = fragment;
        mAnalyticsLabel = analyticsScreenLabel;
        mActivityClass = activity;
    }

    @Override
    public final String toString() {
        // Returns the id, not the constant name, so printing SHOPPINGLIST gives "shoppinglist".
        return mId;
    }

    /**
     * Identifier string of the entry, as used in the menu entry resources.
     *
     * @return the identifier.
     */
    public final String getId() {
        return mId;
    }

    /**
     * Returns a tag that can be used to identifiy the corresponding Fragment
     * at runtime (e.g. {@link android.support.v4.app.FragmentManager#findFragmentByTag(String)}).
     *
     * @return the tag.
     */
    public final String getTag() {
        // Same string as getId, so the tag, the id and toString always agree.
        return mId;
    }

    public final int getTitleResId() {
        return mTitleResId;
    }

    public final int getIconResId() {
        return mIconResId;
    }

    /**
     * Null for SHOPPINGLIST.
     */
    public final Class getFragmentClass() {
        return mFragmentClass;
    }

    /**
     * Non-null only for SHOPPINGLIST, which the fragment starts as an activity.
     */
    public final Class getActivityClass() {
        return mActivityClass;
    }

    public final int getCounterValue() {
        return mCounterValue;
    }

    /**
     * The fragment and adapter set this from the unread favorites count. A value of 0 or below
     * hides the badge.
     */
    public final void setCounterValue(int counterValue) {
        mCounterValue = counterValue;
    }

    public final String getAnalyticsLabel() {
        return mAnalyticsLabel;
    }
}
