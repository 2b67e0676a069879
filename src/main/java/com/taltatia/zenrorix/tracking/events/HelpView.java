/*
 * Tracking event recording which entry point opened the help view, as one of the EntryPoint
 * constants; getType always returns 116.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when the help view is created.
 */
public class HelpView implements TrackingEvent {

    public enum EntryPoint {
        OFFER_DETAILS("OfferDetails"),
        MORE_MENU("MoreMenu");

        /**
         * Fixed label per constant that differs from name(): MORE_MENU gives "MoreMenu" here but
         * "MORE_MENU" from name().
         */
        public final String entryPointString;

        EntryPoint (String entryPointString) {
            this.entryPointString = entryPointString;
        }
    }

    public final EntryPoint source;

    public HelpView(EntryPoint source) {
        this.source = source;
    }

    @Override
    public int getType() {
        return 116;
    }
}
