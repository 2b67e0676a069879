/*
 * Immutable tracking event of type 156 that holds only a brochure id; the final class and final
 * methods keep subclasses from changing the type code.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public final class BrochureLoadingError implements TrackingEvent {

    private final long brochureId;

    public BrochureLoadingError(long brochureId) {
        this.brochureId = brochureId;
    }

    public final long getBrochureId() {
        return brochureId;
    }

    @Override
    public final int getType() {
        return 156;
    }

}
