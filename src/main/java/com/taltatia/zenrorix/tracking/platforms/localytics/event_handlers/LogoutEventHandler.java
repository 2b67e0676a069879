/*
 * Reports each UserLogout tracking event of type 81 as a "UserLogout" Localytics event whose only
 * attribute is the account kind; shouldHandle checks type and class before map casts and
 * getEventAttributes builds the attribute.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.LoginAccountType;
import com.taltatia.zenrorix.tracking.events.UserLogout;

import java.util.HashMap;
import java.util.Map;

public class LogoutEventHandler extends LocalyticsEventHandler {

    public LogoutEventHandler(final LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(final TrackingEvent trackingEvent) {
        // Both conditions must hold, so the cast in map only ever sees a UserLogout.
        return trackingEvent.getType() == 81
                && trackingEvent instanceof UserLogout;
    }

    @Override
    protected LocalyticsEvent map(final TrackingEvent trackingEvent) {
        final UserLogout userLogout = (UserLogout) trackingEvent;
        final Map<String, String> attributes = getEventAttributes(userLogout);
        return new LocalyticsEvent("UserLogout", attributes);
    }

    private Map<String, String> getEventAttributes(final UserLogout userLogout) {
        final Map<String, String> attributes = new HashMap<>();
        // Same rule as at login: only LoginAccountType.FACEBOOK becomes "FB", and any other value
        // becomes "Google".
        final String account = userLogout.account == LoginAccountType.FACEBOOK ? "FB" : "Google";
        attributes.put("Account", account);
        return attributes;
    }
}
