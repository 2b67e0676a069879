/*
 * Unchecked exception carrying only a message, with no added state.
 */
package com.taltatia.zenrorix.repository.login.exceptions;

public class UserCancelledSignInException extends RuntimeException {

    public UserCancelledSignInException(String message) {
        super(message);
    }

}
