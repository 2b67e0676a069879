/*
 * Carries an activity name and a new-session flag as a tracking event of type 48.
 */
package com.taltatia.zenrorix.tracking.events

import com.taltatia.common.tracking.events.TrackingEvent

class ActivityResumed(val activityName: String, val isNewSession: Boolean) : TrackingEvent {

    override fun getType(): Int {
        return 48
    }
}
