/*
 * Abstract RecyclerView adapter contract for a brochure grid with an optional offer banner.
 * Subclasses manage the banner, the brochure list and the grid span sizes.
 */
package com.taltatia.zenrorix.shelf.ab_test;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taltatia.zenrorix.banner.BaseOfferBanner;
import com.taltatia.zenrorix.shelf.ShelfBrochureViewModel;

import java.util.List;

public abstract class BaseShelfGridBrochureGridRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract boolean hasBanner();

    public abstract void setBanner(BaseOfferBanner banner);

    public abstract void refreshBanner();

    public abstract void removeBanner();

    public abstract void setBrochures(List<ShelfBrochureViewModel> brochures);

    public abstract void extendBrochuresList();

    /**
     * The lookup tells GridLayoutManager how many of spanCount columns each adapter position
     * occupies, for example letting a banner span the full width.
     */
    public abstract GridLayoutManager.SpanSizeLookup getGridLayoutManagerSpanSizeLookup(int spanCount);

}
