/*
 * Unchecked exception carrying only a message, with no added state.
 */
package com.taltatia.zenrorix.repository.login.exceptions;

public class GoogleSignInFailedException extends RuntimeException {
    public GoogleSignInFailedException(String message) {
        super(message);
    }
}
