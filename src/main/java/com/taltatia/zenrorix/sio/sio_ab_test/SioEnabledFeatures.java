/*
 * Startup hook that sets the shared SIO flag; SioEnabledFeaturesImpl restores it from stored
 * settings.
 */
package com.taltatia.zenrorix.sio.sio_ab_test;

/**
 * Sets up the SIO feature flag when the app starts.
 */
public interface SioEnabledFeatures {

    void initialize();
}
