/*
 * Logging contract for exceptions, plain or tagged messages with a priority, and developer events.
 */
package com.taltatia.common.tracking;

public interface GenericExceptionLogger
{
    void logException(Throwable e);

    void logException(Throwable e, String message);

    void logMessage(String message);

    void logTaggedMessage(String tag, String msg, int priority);

    void logDevEvent(String message);
}
