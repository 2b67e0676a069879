/*
 * Holds one publisher card in final fields: id, name, icon URL, type, raw and formatted distance,
 * and that publisher's brochures. As a Favorable it reports the publisher type as its favorite
 * type, which the presenter compares to "MALL" to pick the screen a card opens.
 */
package com.taltatia.zenrorix.retailers;

import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.favorites.Favorable;

import java.util.ArrayList;

public class RetailersViewModel implements Favorable {

    private final long publisherId;
    private final String publisherName;
    private final String publisherIconUrl;
    private final String publisherType;
    private final double distance;
    private final String prettyDistance;
    /**
     * The getter returns this list itself, so callers share it and can change its contents.
     */
    private final ArrayList<BrochureViewModel> brochureResponseList;

    RetailersViewModel(long publisherId, String publisherName,
                       String publisherIconUrl, String publisherType, double distance,
                       String prettyDistance,
                       ArrayList<BrochureViewModel> brochureResponseList) {
        this.publisherId = publisherId;
        this.publisherName = publisherName;
        this.publisherIconUrl = publisherIconUrl;
        this.publisherType = publisherType;
        this.distance = distance;
        this.prettyDistance = prettyDistance;
        this.brochureResponseList = brochureResponseList;
    }

    @Override
    public String getFavoriteType() {
        return publisherType;
    }

    @Override
    public String getFavoriteValue() {
        // manufacturers are favorited by name, all other publishers by id
        return publisherType.equals("MANUFACTURER") ? publisherName : String.valueOf(publisherId);
    }

    public long getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getImageUrl() {
        return publisherIconUrl;
    }

    public double getDistance() {
        return distance;
    }

    public String getPrettyDistance() {
        return prettyDistance;
    }

    public ArrayList<BrochureViewModel> getBrochureResponseList() {
        return brochureResponseList;
    }
}
