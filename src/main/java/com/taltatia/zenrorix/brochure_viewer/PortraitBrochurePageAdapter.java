package com.taltatia.zenrorix.brochure_viewer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Provides pages for a non-spread brochure. All pages are shown separately.
 * The number of pages is taken from the brochure object:
 * real brochure pages + 1 for the last interactive page.
 */
public class PortraitBrochurePageAdapter extends BrochurePageAdapter {
    private final PageFragmentFactory mPageFragmentFactory;

    public PortraitBrochurePageAdapter(FragmentManager fm, PageFragmentFactory pageFragmentFactory) {
        super(fm);
        mPageFragmentFactory = pageFragmentFactory;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to pageCount-1 show real pages, and position pageCount shows the last page.
        // For example, 10 pages give 11 items.
        if(position < brochure.getPageCount()) {
            return mPageFragmentFactory.createSinglePageFragment(brochure, position);
        } else {
            return mPageFragmentFactory.createLastPageFragment(brochure);
        }
    }

    @Override
    public int getFragmentIndexOfBrochurePage(int pageNumberZeroBased) {
        return pageNumberZeroBased;
    }

    @Override
    public int getFirstBrochurePageNumber(int fragmentPosition) {
        // Positions are zero-based and page numbers one-based, so position 0 is page 1.
        return fragmentPosition + 1;
    }

    @Override
    public int getCount() {
        // With no brochure set, the adapter shows nothing.
        return brochure != null ? brochure.getPageCount() + 1 : 0;
    }

}
