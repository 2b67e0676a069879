/*
 * Tracking event that carries edited text together with its length.
 */
package com.taltatia.shoppinglist.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ShoppingListQuantityEdited implements TrackingEvent {
    private final String mText;
    private final int mTextLength;

    public ShoppingListQuantityEdited(String text) {
        mText = text;
        // The length is computed once at construction, so null text throws here.
        mTextLength = text.length();
    }

    @Override
    public int getType() {
        return 58;
    }

    public String getText() {
        return mText;
    }

    public int getTextLength() {
        return mTextLength;
    }
}
