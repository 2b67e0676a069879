/*
 * Tracking event of type 111 with a flag read through isEnabled(); the field is package-private
 * and final, so only the constructor sets it.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/*
Tells whether Apptimize works as expected.
*/
public class ApptimizeWorks implements TrackingEvent {

    final boolean enabled;

    public ApptimizeWorks(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getType() {
        return 111;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
