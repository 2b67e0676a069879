/*
 * Lets a component hand its ViewTrackingManager to callers that need it.
 */
package com.taltatia.zenrorix.tracking.internal;

public interface ViewTrackingManagerProvider {

    ViewTrackingManager getViewTrackingManager();

}
