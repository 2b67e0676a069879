/*
 * Wraps a mutable Brochures collection and reads publisher-level details from its first brochure,
 * so the brochures are expected to share those values. Each single-value getter checks the size
 * first and falls back to -1, null or true when the collection is empty. The nearest-distance text
 * and the count header are instead derived across all brochures, using the Context for resources
 * and distance formatting.
 */
package com.taltatia.common.network.model;

import android.content.Context;

import com.taltatia.common.R;
import com.taltatia.common.location.LocationFormatter;

public class Publisher {

    private Brochures mBrochures;
    private Context mContext;

    public Publisher(Context context, Brochures brochures) {
        mBrochures = brochures;
        mContext = context;
    }

    public String getImageUrl() {
        return mBrochures.size() > 0 ? mBrochures.get(0).getPublisherIconUrl() : null;
    }

    public Brochures getBrochures() {
        return mBrochures;
    }

    public void addBrochure(Brochure brochure) {
        mBrochures.add(brochure);
    }

    public int getRetailerId() {
        return mBrochures.size() > 0 ? mBrochures.get(0).getRetailerIdInt() : -1;
    }

    public boolean isRetailer() {
        return mBrochures.size() > 0 ? mBrochures.get(0).isRetailer() : true;
    }

    public long getPublisherId() {
        return mBrochures.size() > 0 ? mBrochures.get(0).getPublisherId() : -1;
    }

    public String getPublisherName() {
        return mBrochures.size() > 0 ? mBrochures.get(0).getPublisherName() : null;
    }

    public int getPublisherType() {
        return mBrochures.size() > 0 ? mBrochures.get(0).getPublisherTypeInt() : -1;
    }

    public String getNearesStorePrettyDistance() {
        // -1 means no distance seen yet. For example, distances 3.2, 1.5 and 2.0 leave 1.5, which
        // is then formatted, while an empty collection yields an empty string.
        double nearestDistnce = -1;
        for (int i = 0; i < mBrochures.size(); i++) {
            if (nearestDistnce == -1 || mBrochures.get(i).getDistance() < nearestDistnce)
                nearestDistnce = mBrochures.get(i).getDistance();
        }
        String s = nearestDistnce == -1 ? "" : new LocationFormatter(
                mContext).getPrettyDistance(nearestDistnce);
        return s;
    }

    public String getOfferAmountHeader() {
        // The count picks the plural form and is also passed as the format argument.
        return mContext.getResources().getQuantityString(
                R.plurals.search_results, mBrochures.size(), mBrochures.size());
    }

    public boolean isDefaulLogoUrl() {
        return mBrochures.get(0).getPublisherIconUrl().contains("sector") || mBrochures.get(0).getPublisherIconUrl().contains("Sector") ? true : false;
    }

}
