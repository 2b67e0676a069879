package com.taltatia.zenrorix.tracking.platforms.cydaza;

/**
 * The Cydaza location SDK as the app starts it: initialized with the application, started or
 * stopped once the experiments are known.
 */
public interface CydazaTracker {

    /**
     * Initialize the Cydaza SDK.
     */
    void initialize();

    /**
     * Starts the Cydaza SDK for the current session, or stops it when it is not allowed to run.
     */
    void start();
}
