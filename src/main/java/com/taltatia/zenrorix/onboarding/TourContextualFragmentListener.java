/*
 * Callbacks a tour's host activity implements so fragments can control exiting and location
 * requests.
 */
package com.taltatia.zenrorix.onboarding;

public interface TourContextualFragmentListener {
    void allowExit();

    void disallowExit();

    void enableTourButton();

    void requestManualLocation();

    void requestDeviceLocation();
}
