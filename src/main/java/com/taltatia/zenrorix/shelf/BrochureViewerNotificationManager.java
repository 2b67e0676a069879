package com.taltatia.zenrorix.shelf;

/**
 * Tracks a notification count that callers read, decrement and reset.
 */
public interface BrochureViewerNotificationManager {

    int getNotificationCount();

    void decrementNotificationCount();

    int resetNotificationCount();

}
