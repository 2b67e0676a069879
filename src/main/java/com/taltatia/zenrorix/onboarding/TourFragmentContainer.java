/*
 * Declares four callbacks: a deals click, an empty publisher list, and device or manual location
 * requests.
 */
package com.taltatia.zenrorix.onboarding;

public interface TourFragmentContainer {
    void onFindLocalDealsClicked();
    void onEmptyPublisherList();
    void requestDeviceLocation();
    void requestManualLocation();
}
