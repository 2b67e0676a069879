/*
 * Tracking event that carries the LoginAccountType passed at construction in a public final field,
 * reported with type code 81.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.LoginAccountType;

public class UserLogout implements TrackingEvent {

    public final LoginAccountType account;

    public UserLogout(LoginAccountType account) {
        this.account = account;
    }

    @Override
    public int getType() {
        return 81;
    }
}
