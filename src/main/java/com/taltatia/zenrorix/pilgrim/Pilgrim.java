package com.taltatia.zenrorix.pilgrim;

/**
 * optIn() and optOut() record a choice that start() later honors.
 */
public interface Pilgrim {

    /**
     * Initialize pilgrim.
     */
    void initialize();

    /**
     * Starts pilgrim for the current session.
     */
    void start();

    /**
     * Opts in to pilgrim.
     */
    void optIn();

    /**
     * Opts out of pilgrim.
     */
    void optOut();

}
