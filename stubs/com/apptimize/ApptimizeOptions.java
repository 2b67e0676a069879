/*
 * Stand-in for the Apptimize SDK (not on Maven Central): the options given to Apptimize.setup.
 */
package com.apptimize;

/**
 * Apptimize.setup in this stub reads none of these options.
 */
public class ApptimizeOptions {
    private boolean developerModeDisabled;
    private boolean multiprocessMode;
    private long updateMetadataTimeout;

    public void setDeveloperModeDisabled(boolean disabled) {
        developerModeDisabled = disabled;
    }

    public void setMultiprocessMode(boolean multiprocessMode) {
        this.multiprocessMode = multiprocessMode;
    }

    /** How long setup may wait for the experiments' metadata, in milliseconds. */
    public void setUpdateMetadataTimeout(long timeoutMillis) {
        updateMetadataTimeout = timeoutMillis;
    }
}
