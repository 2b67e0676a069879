/*
 * Lets AgofManagerImpl depend on an injectable instance, so the session implementation can be
 * swapped through dependency injection.
 */
package com.taltatia.zenrorix.tracking.platforms.agof;

import de.infonline.lib.IOLEventType;

/**
 * Wraps the static IOLSession API.
 */
public interface IOLSessionWrapper {
    void terminateSession();

    void initIOLSession(String identifier, boolean loggingEnabled);

    void startSession();

    void logEvent(IOLEventType eventType, String eventArea, String eventName);

    void onActivityStart();

    void onActivityStop();
}
