package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.network.rest.ErrorResponseDto;

/**
 * Captures the arguments so handleError runs later on whichever thread executes this; an E7
 * response makes run() throw.
 */
final class ErrorHandler$1 implements Runnable {
    private ErrorHandler handler;
    private String endpoint;
    private ErrorResponseDto dto;
    private int statusCode;

    ErrorHandler$1(ErrorHandler handler, String endpoint, ErrorResponseDto dto, int statusCode) {
        this.handler = handler;
        this.endpoint = endpoint;
        this.dto = dto;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        this.handler.handleError(this.endpoint, this.dto, this.statusCode);
    }
}
