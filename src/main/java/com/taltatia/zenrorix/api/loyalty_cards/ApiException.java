/*
 * Wraps a loyalty card API failure in an unchecked exception that keeps the parsed error body next
 * to the cause, so callers can decide whether to show the server's message.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import com.taltatia.zenrorix.api.ErrorResponse;
import com.taltatia.zenrorix.api.ErrorResponseUnavailable;

/**
 * A failed loyalty program call, with the original failure as its cause and the error body that
 * came with it.
 */
public class ApiException extends RuntimeException {

    private final ErrorResponse errorResponse;

    public ApiException(Throwable cause, ErrorResponse errorResponse) {
        super(cause);
        this.errorResponse = errorResponse;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * The server's message for the user.
     */
    public String getErrorReponseMessage() {
        return errorResponse.getDetail();
    }

    /**
     * True when the server sent an error body that was read, so its code and detail can be shown.
     */
    public boolean hasMeaningfulErrorResponse() {
        // A null body and the ErrorResponseUnavailable marker both count as having no body.
        return errorResponse != null && !(errorResponse instanceof ErrorResponseUnavailable);
    }
}
