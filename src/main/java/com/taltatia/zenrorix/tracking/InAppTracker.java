package com.taltatia.zenrorix.tracking;

/**
 *  Handles the tracking for in-app campaigns
 */
public interface InAppTracker {

    /**
     * Fire-and-forget: the call returns at once, and the request runs in the background.
     */
    void trackImpression(String impressionUrl);

}
