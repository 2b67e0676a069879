/*
 * Implements GenericExceptionLogger by forwarding each call straight to the static Crashlytics
 * API, and holds no state of its own.
 */
package com.taltatia.common.tracking.platforms.crashalytics;

import com.taltatia.common.tracking.GenericExceptionLogger;
import com.crashlytics.android.Crashlytics;

public class CrashlyticsExceptionLogger implements GenericExceptionLogger {

    @Override
    public void logException(Throwable e) {
        Crashlytics.logException(e);
    }

    @Override
    public void logException(Throwable e, String message) {
        // The message is logged before the exception is recorded, so it comes first in the
        // Crashlytics log.
        Crashlytics.log(message);
        Crashlytics.logException(e);
    }

    @Override
    public void logMessage(String message) {
        Crashlytics.log(message);
    }

    @Override
    public void logTaggedMessage(String tag, String msg, int priority) {
        Crashlytics.log(priority, tag, msg);
    }

    @Override
    public void logDevEvent(String message) {
        // Wrapping the text in an exception makes it appear as a recorded non-fatal exception
        // instead of a log line.
        CrashalyticsDevEvent devEvent = new CrashalyticsDevEvent(message);
        Crashlytics.logException(devEvent);
    }

}
