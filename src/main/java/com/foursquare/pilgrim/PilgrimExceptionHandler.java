/*
 * Receives each exception PilgrimSdk catches, after it has been logged.
 */
package com.foursquare.pilgrim;

/**
 * Told about failures inside pilgrim, which never reach the app's own code otherwise.
 */
public interface PilgrimExceptionHandler {
    void logException(Exception e);
}
