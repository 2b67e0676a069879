package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.shoppinglist.model.Clipping;

import rx.Observable;

/**
 * User clipped the offer.
 */
public class ClippingCreated implements TrackingEvent {

    /**
     * The event is posted without a clipping, so both stay null and the Google Analytics clipping
     * handler skips it.
     */
    public final Clipping mClipping = null;
    public final Observable<?> mShoppingListItemsObservable = null;

    @Override
    public int getType() {
        // No payload. Only the constant type code distinguishes this event.
        return 23;
    }
}
