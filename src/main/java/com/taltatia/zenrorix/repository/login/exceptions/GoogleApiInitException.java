/*
 * Unchecked exception carrying only a message, with no added state.
 */
package com.taltatia.zenrorix.repository.login.exceptions;

public class GoogleApiInitException extends RuntimeException {
    public GoogleApiInitException(String message) {
        super(message);
    }
}
