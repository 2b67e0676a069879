/*
 * Tracking event of type 17 that records both whether the title changed and the final title. Both
 * fields are set once in the constructor, and the title is stored as given, null included.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * User changed the title of the shopping list.
 */
public class BrochureShoppingListTitleChanged implements TrackingEvent {

    public final boolean mHasTitleChanged;
    public final String mFinalTitle;

    public BrochureShoppingListTitleChanged(boolean hasTitleChanged, String finalTitle) {
        mHasTitleChanged = hasTitleChanged;
        mFinalTitle = finalTitle;
    }

    @Override
    public int getType() {
        return 17;
    }
}
