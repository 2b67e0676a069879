/*
 * Builds the pages of a landscape brochure viewer, in which each pager position holds one fragment
 * from the injected factory. The cover and the back cover are single fragments, and the pages
 * between them are paired into spreads. The `brochure` field is read but not set here, so it must
 * be assigned before the pager asks for items. Until then, `getCount` reports zero.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class LandscapeBrochurePageAdapter extends BrochurePageAdapter {

    private final PageFragmentFactory pageFragmentFactory;

    public LandscapeBrochurePageAdapter(FragmentManager fm, PageFragmentFactory pageFragmentFactory) {
        super(fm);

        this.pageFragmentFactory = pageFragmentFactory;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // the first position should always be the cover
            return pageFragmentFactory.createSinglePageFragment(brochure, 0);
        } else if ((brochure.getPageCount() % 2 == 0) && position == (getCount() - 2)) {
            // with an even page count the last brochure page is shown alone, right before the back cover
            return pageFragmentFactory.createSinglePageFragment(brochure, brochure.getPageCount() - 1);
        }
        else if (position == (getCount() - 1)) {
            // The last element is always the back cover
            return pageFragmentFactory.createLastPageFragment(brochure);
        } else {
            // A spread starts at 2*position-1, so position 1 starts at 1 and position 2 at 3,
            // which follows on from the cover at 0.
            return pageFragmentFactory.createDoublePageFragment(brochure, (position << 1) - 1);
        }
    }

    @Override
    public int getFragmentIndexOfBrochurePage(int brochurePageNumber) {
        // Pages are rounded up to their spread: page 3 gives 1 + 1 = 2 and page 4 gives 2 + 0 = 2.
        int fragmentIndex = brochurePageNumber / 2 + brochurePageNumber % 2;
        // With an even count, one page past the last maps one slot further, onto the back cover:
        // for 6 pages, 6 gives 3 + 1 = 4.
        if (brochurePageNumber == brochure.getPageCount() && brochure.getPageCount() % 2 == 0) {
            fragmentIndex += 1;
        }
        return fragmentIndex;
    }

    @Override
    public int getFirstBrochurePageNumber(int zeroBasedFragmentPosition) {
        int firstBrochurePageNumber;
        if (zeroBasedFragmentPosition == 0) {
            firstBrochurePageNumber = zeroBasedFragmentPosition + 1;
        } else if (zeroBasedFragmentPosition == getCount() - 1) {
            // The back cover reports one past the final page.
            firstBrochurePageNumber = brochure.getPageCount() + 1;
        } else {
            // Spread positions report twice their index, so position 2 gives 4.
            firstBrochurePageNumber = zeroBasedFragmentPosition << 1;
        }

        return firstBrochurePageNumber;
    }

    @Override
    public int getCount() {
        // The count is the spreads plus cover and back cover: 5 pages gives 2 + 2 = 4 and 6 pages
        // gives 5. A null brochure gives 0.
        return brochure != null ? brochure.getPageCount() / 2 + 2 : 0;
    }

}
