/*
 * Tracking event that reads the brochure id, publisher name and publisher id out of a view model
 * at construction.
 */
package com.taltatia.shoppinglist.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.search.SearchBrochureViewModel;

public class ShoppingListItemDetailBrochureTap implements TrackingEvent {
    private final long mBrochureId;
    private final String mPublisherName;
    private final long mPublisherId;

    /**
     * Copies the three values at construction, so the event keeps no reference to the view model.
     * The brochure argument must be non-null.
     */
    public ShoppingListItemDetailBrochureTap(SearchBrochureViewModel brochure) {
        mBrochureId = brochure.getId();
        mPublisherName = brochure.getPublisherName();
        mPublisherId = brochure.getPublisherId();
    }

    @Override
    public int getType() {
        return 59;
    }

    public long getBrochureId() {
        return mBrochureId;
    }

    public long getPublisherId() {
        return mPublisherId;
    }

    public String getPublisherName() {
        return mPublisherName;
    }
}
