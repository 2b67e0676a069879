package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.network.rest.ErrorResponseDto;

/**
 * Unchecked, so it passes through rx operators; its error body decides whether a retry happens.
 */
public final class ApiException extends RuntimeException {
    private static final long serialVersionUID = 8240329630578752656L;
    private final ErrorResponseDto errorResponse;

    /**
     * Carries no error body, so BackendClient.RetryDecision never retries it.
     */
    public ApiException(int code) {
        this(null, code);
    }

    public ApiException(ErrorResponseDto response, int code) {
        this.errorResponse = response;
    }

    public final ErrorResponseDto getErrorResponse() {
        return this.errorResponse;
    }
}
