/*
 * Holds the code and detail read from an error body. status is set only by the constructor and has
 * no getter.
 */
package com.taltatia.zenrorix.api;

/**
 * Error body of a failed API call: the API's own error code and a message for the user. Gson fills
 * it from the response's error body; {@link ErrorResponseUnavailable} stands for a failure without
 * one.
 */
public class ErrorResponse {

    private int status;
    /**
     * Stays 0 when the body has no errorCode.
     */
    private int errorCode;
    private String detail;

    public ErrorResponse(int httpStatusCode) {
        this.status = httpStatusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDetail() {
        return detail;
    }
}
