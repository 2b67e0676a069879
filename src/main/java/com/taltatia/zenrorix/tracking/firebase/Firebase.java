package com.taltatia.zenrorix.tracking.firebase;

/**
 * Exposes all needed functionality for Firebase used in the application.
 * This is the single interface for the user all other classes are internal and should not be accessed from
 * another package than {@link com.taltatia.zenrorix.tracking.firebase}
 */
public interface Firebase {

    /**
     * Initializes all needed Firebase services.
     * */
    public void initialize();
}
