/*
 * Tracking event of type 73 carrying a brochure id and a tile type. With the one-argument
 * constructor, tileType keeps its default of -1, and it stays writable after construction.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Raised when user taps on a brochure.
 */
public class BrochureTapped implements TrackingEvent {

    public int tileType = -1;
    public final long brochureID;

    public BrochureTapped(long brochureID) {
        this.brochureID = brochureID;
    }

    public BrochureTapped(long brochureID, int tileType) {
        this.brochureID = brochureID;
        this.tileType = tileType;
    }

    @Override
    public int getType() {
        return 73;
    }
}
