/*
 * Contract for holding an in-app message name and later showing it on demand.
 */
package com.taltatia.common.tracking.platforms.localytics;

public interface LocalyticsInAppMessageQueue {

    void add(String inAppMessageName);

    void pollAndShow();
}
