/*
 * Unchecked exception carrying only a message, with no added state.
 */
package com.taltatia.zenrorix.repository.login.exceptions;

public class GoogleSignOutFailedException extends RuntimeException {
    public GoogleSignOutFailedException(String message) {
        super(message);
    }
}
