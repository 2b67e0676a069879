/*
 * Unchecked exception carrying only a message, with no added state.
 */
package com.taltatia.zenrorix.repository.login.exceptions;

public class ApiTimeoutException extends RuntimeException {
    public ApiTimeoutException(String message) {
        super(message);
    }
}
