/*
 * Tracking event recording an account type, an entry point and whether the login succeeded, all in
 * public final fields, reported with type code 80.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.LoginAccountType;
import com.taltatia.zenrorix.tracking.LoginEntryPoint;

public class UserLogin implements TrackingEvent {

    public final LoginAccountType account;
    public final LoginEntryPoint source;
    public final boolean success;

    /**
     * Private, so instances come only from success or failure, which fix the flag to true or
     * false, and callers never pass a bare boolean.
     */
    private UserLogin(LoginAccountType account, LoginEntryPoint source, boolean success) {
        this.account = account;
        this.source = source;
        this.success = success;
    }

    public static UserLogin success(LoginAccountType account, LoginEntryPoint source) {
        return new UserLogin(account, source, true);
    }

    /**
     * Builds the same event as success, but with the success flag set to false.
     */
    public static UserLogin failure(LoginAccountType account, LoginEntryPoint source) {
        return new UserLogin(account, source, false);
    }

    @Override
    public int getType() {
        return 80;
    }
}
