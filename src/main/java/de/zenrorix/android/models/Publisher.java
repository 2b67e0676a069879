/*
 * Groups brochures under one publisher and answers publisher-level questions from them. Most
 * getters read only the first brochure in the list, so the first one added decides the image, ids,
 * name, type and favorite status. With an empty list they fall back to -1, null or true. The
 * nearest-distance text scans every brochure, and the offer header counts them through a plural
 * resource. The Context given to the constructor is kept for formatting distances, reading
 * resources and looking up favorites.
 */
package de.zenrorix.android.models;

import android.content.Context;

import de.zenrorix.android.R;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.manager.FavoriteManager;

public class Publisher {

    private Brochures mBrochures;
    private Context mContext;

    public Publisher(Context context) {
        mBrochures = new Brochures(context);
        mContext = context;
    }

    public String getImageUrl() {
        return mBrochures.size() > 0 ? mBrochures.get(0).getSquarePublisherIconUrl() : null;
    }

    public Brochures getBrochures() {
        return mBrochures;
    }

    public void addBrochure(Brochure brochure) {
        this.mBrochures.add(brochure);
    }

    public int getRetailerId() {
        return mBrochures.size() > 0 ? mBrochures.get(0).getRetailerId() : -1;
    }

    public boolean isRetailer() {
        // An empty publisher counts as a retailer (true), while the other getters fall back to -1
        // or null.
        return mBrochures.size() > 0 ? mBrochures.get(0).isRetailer() : true;
    }

    public int getPublisherId() {
        return mBrochures.size() > 0 ? mBrochures.get(0).getPublisherId() : -1;
    }

    public String getPublisherName() {
        return mBrochures.size() > 0 ? mBrochures.get(0).getPublisherName() : null;
    }

    public int getPublisherType() {
        return mBrochures.size() > 0 ? mBrochures.get(0).getPublisherType() : -1;
    }

    public String getNearesStorePrettyDistance() {

        // -1 means "no distance seen yet": distances 3.2, 1.5 and 4.0 end at 1.5. An empty list
        // keeps -1, and the method then returns an empty string instead of formatting.
        double nearestDistnce = -1;

        for (int i = 0; i < mBrochures.size(); i++) {
            if (nearestDistnce == -1 || mBrochures.get(i).getDistance() < nearestDistnce) {
                nearestDistnce = mBrochures.get(i).getDistance();
            }
        }

        return nearestDistnce == -1 ? "" : LocationHelper.getPrettyDistance(nearestDistnce, mContext);

    }

    public boolean isInTicker() {
        // The favorite key depends on the first brochure: a retailer id for retailers, a mall id
        // for malls, otherwise the publisher name under "SEARCH". No brochures gives false.
        if (mBrochures.size() > 0) {
            if (mBrochures.get(0).isRetailer())
                return FavoriteManager.getInstance(mContext).isInFavorite("RETAILER", String.valueOf(mBrochures.get(0).getRetailerId()));
            else if (mBrochures.get(0).isMall())
                return FavoriteManager.getInstance(mContext).isInFavorite("MALL", String.valueOf(mBrochures.get(0).getMallId()));
            else
                return FavoriteManager.getInstance(mContext).isInFavorite("SEARCH", mBrochures.get(0).getPublisherName());
        }

        return false;
    }

    public String getOfferAmountHeader() {
        // The size is passed twice, once to pick the plural form and once as the format argument.
        return mContext.getResources().getQuantityString(R.plurals.search_results, mBrochures.size(), mBrochures.size());
    }

    public boolean isDefaulLogoUrl() {
        // Unlike the other getters there is no size check, so this needs at least one brochure
        // with a non-null icon URL. It matches "sector" in either of two capitalizations.
        return mBrochures.get(0).getSquarePublisherIconUrl().contains("sector") || mBrochures.get(0).getSquarePublisherIconUrl().contains("Sector");
    }
}
