/*
 * Unchecked exception carrying only a message, with no added state.
 */
package com.taltatia.zenrorix.repository.login.exceptions;

public class GoogleSignInInterruptedException extends RuntimeException {
    public GoogleSignInInterruptedException(String message) {
        super(message);
    }
}
