/*
 * Reports each UserLogin tracking event of type 80 as a "UserLogin" Localytics event with account
 * kind, entry point, success flag and a fixed notification flag; shouldHandle checks both type and
 * class so the cast in map cannot fail.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.LoginAccountType;
import com.taltatia.zenrorix.tracking.events.UserLogin;

import java.util.HashMap;
import java.util.Map;

public class LoginEventHandler extends LocalyticsEventHandler {

    public LoginEventHandler(final LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(final TrackingEvent trackingEvent) {
        // Both conditions must hold: a type 80 event of another class is ignored instead of
        // failing the cast in map.
        return trackingEvent.getType() == 80
                && trackingEvent instanceof UserLogin;
    }

    @Override
    protected LocalyticsEvent map(final TrackingEvent trackingEvent) {
        final UserLogin userLogin = (UserLogin) trackingEvent;

        final Map<String, String> attributes = getEventAttributes(userLogin);

        return new LocalyticsEvent("UserLogin", attributes);
    }

    private Map<String, String> getEventAttributes(final UserLogin userLogin) {
        final Map<String, String> attributes = new HashMap<>();

        // Only LoginAccountType.FACEBOOK is reported as "FB"; every other account type is reported
        // as "Google".
        final String account = userLogin.account == LoginAccountType.FACEBOOK ? "FB" : "Google";
        final String source = userLogin.source.entryPointString;

        attributes.put("Account", account);
        attributes.put("Source", source);
        // Always "false"; nothing in the event is read for this attribute.
        attributes.put("ComesFromNotification", "false");
        // The success flag is sent as "true" or "false".
        attributes.put("Success", String.valueOf(userLogin.success));
        return attributes;
    }
}
