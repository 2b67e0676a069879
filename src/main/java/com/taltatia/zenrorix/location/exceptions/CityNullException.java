/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.taltatia.zenrorix.location.exceptions;

/**
 * Logged when a user location has no address line (city) to show.
 */
public class CityNullException extends Exception {

    public CityNullException(String message) {
        super(message);
    }
}
