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
     * Starts the Cydaza SDK for the current session, if it is allowed to run.
     */
    void start();
}
