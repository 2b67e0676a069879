/*
 * Enumerates the tabs the home screen can show, pairing each with a string resource for its title
 * and the Fragment class to instantiate for it. valuesOf turns an ordered array of constant names
 * into the matching list of sections, and the pager code uses that list as the tab order.
 */
package com.taltatia.zenrorix.navigation.home;

import android.support.v4.app.Fragment;

import com.taltatia.zenrorix.favorites.view.FavoriteListFragment;
import com.taltatia.zenrorix.navigation.fragment.CategoryGridFragment;
import com.taltatia.zenrorix.retailers.RetailersGridFragment;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfFragment;
import com.taltatia.zenrorix.shelf.ShelfFragment;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

public enum HomeSection {
    SHELF(R.string.tab_section_weekly_ads, ShelfFragment.class),
    SEASONAL_SHELF(R.string.tab_section_seasonal_shelf, SeasonalShelfFragment.class),
    FAVORITES(R.string.tab_section_favorites, FavoriteListFragment.class),
    RETAILERS(R.string.tab_section_retailers, RetailersGridFragment.class),
    CATEGORIES(R.string.tab_section_categories, CategoryGridFragment.class);

    private final int titleResourceId;
    private final Class<? extends Fragment> targetFragmentClass;

    HomeSection(int titleResourceId, Class<? extends Fragment> targetFragmentClass) {
        this.titleResourceId = titleResourceId;
        this.targetFragmentClass = targetFragmentClass;
    }

    /**
     * Keeps input order and duplicates, so {"FAVORITES","SHELF"} gives [FAVORITES, SHELF]. A name
     * matching no constant makes valueOf throw IllegalArgumentException, and a null array throws
     * NullPointerException at the length read.
     */
    public static List<HomeSection> valuesOf(String[] itemsToPopulate) {
        List<HomeSection> results = new ArrayList<>(itemsToPopulate.length);

        for (int i = 0; i < itemsToPopulate.length; i++) {
            results.add(valueOf(itemsToPopulate[i]));
        }

        return results;
    }

    public final int getTitleResourceId() {
        return titleResourceId;
    }

    public final Class<? extends Fragment> getTargetFragmentClass() {
        return targetFragmentClass;
    }
}
