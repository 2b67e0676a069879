package com.taltatia.zenrorix.abtest;

/**
 * Listener for actions within Apptimize experiments.
 */
public interface ApptimizeExperimentsLoadedListener {

    /**
     * Will be called once AB tests have been loaded.
     */
    void onExperimentsLoaded();
}
