/*
 * Holds the SIO on/off flag in one eagerly created instance, which every caller reaches through
 * getSioFeature.
 */
package com.taltatia.zenrorix.sio.sio_ab_test;

/**
 * Whether the single item offer (SIO) screens are on for this user. One shared instance; it
 * stays off until the eligibility check or the stored answer turns it on.
 */
public final class SioFeature {

    private static final SioFeature SIO_FEATURE = new SioFeature();

    /**
     * Volatile because SioEnabledFeaturesImpl writes it from the io scheduler while views read it
     * on other threads.
     */
    private volatile boolean enabled;

    private SioFeature() {
    }

    public static SioFeature getSioFeature() {
        return SIO_FEATURE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
