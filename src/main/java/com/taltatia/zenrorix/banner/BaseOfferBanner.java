/*
 * Defines the contract every offer banner meets. Subclasses must supply the layout id, bind the
 * inflated view and accept a shelf listener. The tracking and link getters default to null, and
 * setOfferBannerKeys and refresh default to doing nothing, so subclasses override only the pieces
 * they use.
 */
package com.taltatia.zenrorix.banner;

import android.util.Pair;
import android.view.View;

import com.taltatia.zenrorix.shelf.ShelfItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

@Deprecated
public abstract class BaseOfferBanner {
    @Deprecated
    public String getImpressionTrackingUrl() {
        return null;
    }

    @Deprecated
    public String getLink() {
        return null;
    }

    @Deprecated
    public String getClickTrackingUrl() {
        return null;
    }

    @Deprecated
    public void setOfferBannerKeys(List<Pair<String, String>> offerBannerKeys) {
    }

    @Deprecated
    public abstract void bindBannerView(View view, Picasso picasso);

    @Deprecated
    public abstract int getViewResourceId();

    @Deprecated
    public abstract void setShelfListener(ShelfItemClickListener listener);

    @Deprecated
    public void refresh() {

    }
}
