package com.taltatia.zenrorix.brochure_viewer;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.taltatia.common.network.model.Brochure;

/**
 * Pager adapter of the brochure viewer. Subclasses decide how brochure pages map to pager items:
 * one page an item in portrait, spreads in landscape. Items after the brochure's pages show the
 * similar brochures.
 */
public abstract class BrochurePageAdapter extends FragmentStatePagerAdapter {

    protected Brochure brochure;

    public BrochurePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setBrochure(Brochure brochure) {
        this.brochure = brochure;
        notifyDataSetChanged();
    }

    /**
     * @param brochurePageNumber zero-based brochure page
     * @return the pager item that shows this page
     */
    public abstract int getFragmentIndexOfBrochurePage(int brochurePageNumber);

    /**
     * @param fragmentPosition pager item
     * @return the one-based number of the first brochure page the item shows
     */
    public abstract int getFirstBrochurePageNumber(int fragmentPosition);
}
