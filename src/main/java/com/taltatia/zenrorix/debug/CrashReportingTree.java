package com.taltatia.zenrorix.debug;

import android.util.Log;

import com.taltatia.common.tracking.GenericExceptionLogger;

import timber.log.Timber;

/**
 * A logging implementation which reports Throwables and error messages to the exception logger.
 */
public class CrashReportingTree extends Timber.Tree {

    private final GenericExceptionLogger exceptionLogger;

    public CrashReportingTree(GenericExceptionLogger exceptionLogger) {
        this.exceptionLogger = exceptionLogger;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Only ERROR-priority calls reach the exception logger; every other priority is dropped,
        // and the Throwable may be null when only a message was logged.
        if (priority == Log.ERROR) {
            exceptionLogger.logException(t, message);
        }
    }
}
