/*
 * Builds the fixed set of search tab fragments for a pager from a tab type: an offer search
 * fragment, a brochure SearchFragment, or both for TAB_SEARCH. The fragment array is the single
 * source for page count and items. Fragments the FragmentManager hands back replace the array
 * entries, so a new query forwarded through onNewIntent reaches the live instances. The two tab
 * titles are uppercased with the locale from BuildConfig.
 */
package com.taltatia.zenrorix.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.taltatia.zenrorix.search.offers.OfferSearchFragment;
import com.velmenix.android.R;

import de.zenrorix.android.BuildConfig;

public class SearchFragmentPageAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;
    private final String[] tabTitles;

    SearchFragmentPageAdapter(Context context,
                              FragmentManager fm,
                              TabType tabType,
                              String query,
                              Bundle extras,
                              OnOfferSearchFinished onOfferSearchFinished) {
        super(fm);

        switch (tabType) {
            case SIO_SEARCH:
                fragments = new Fragment[]{
                        OfferSearchFragment.newInstance(query, "SioSearchResultView", extras)
                };
                break;

            case BROCHURE:
                fragments = new Fragment[]{
                        SearchFragment.newInstance(query, extras)
                };
                break;

            // The default branch covers TAB_SEARCH, and only here is the empty-results listener
            // attached to the offer fragment.
            default:
                OfferSearchFragment offerSearchFragment = OfferSearchFragment.newInstance(query, "Search", extras);
                offerSearchFragment.setOnOfferSearchFinished(onOfferSearchFinished);

                fragments = new Fragment[]{
                        offerSearchFragment,
                        SearchFragment.newInstance(query, extras)
                };
        }

        // Two titles are always built. When only one fragment exists, getCount limits the pager to
        // position 0.
        tabTitles = new String[]{
                context.getString(R.string.tab_search_sio).toUpperCase(BuildConfig.locale),
                context.getString(R.string.tab_search_brochure).toUpperCase(BuildConfig.locale)
        };
    }

    /**
     * Fragments not yet added are skipped. Each entry is cast to BaseFragmentSearch, so every
     * fragment placed in the array must extend it.
     */
    public void onNewIntent(String query) {
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                ((BaseFragmentSearch) fragment).onNewIntent(query);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored by the FragmentManager rather than the one
        // built in the constructor, so the array entry is overwritten to track the instance
        // actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public enum TabType {
        SIO_SEARCH, BROCHURE, TAB_SEARCH
    }

    public interface OnOfferSearchFinished {
        void onEmptyResults();
    }
}
