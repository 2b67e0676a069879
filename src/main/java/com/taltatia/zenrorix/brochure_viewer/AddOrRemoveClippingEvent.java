/*
 * Immutable event that pairs a clipping with whether it is being added or removed.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.shoppinglist.model.Clipping;

public class AddOrRemoveClippingEvent {

    public enum Action {
        ADD, REMOVE;
    }

    public final Action mAction;
    public final Clipping mClipping;

    /**
     * The package-private constructor limits creation of these events to classes in
     * brochure_viewer.
     */
    AddOrRemoveClippingEvent(Action action, Clipping clipping) {
        mAction = action;
        mClipping = clipping;
    }
}
