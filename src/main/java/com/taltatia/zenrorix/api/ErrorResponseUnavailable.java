package com.taltatia.zenrorix.api;

/**
 * Error response without a more specific mapping; defaults to {@link #UNKNOWN_ERROR}.
 */
public class ErrorResponseUnavailable extends ErrorResponse {

	/**
	 * A negative sentinel lies outside the HTTP status range, so it never matches a real status
	 * code.
	 */
	private static final int UNKNOWN_ERROR = -666;

	public ErrorResponseUnavailable(int httpStatusCode) {
		super(httpStatusCode);
	}

	public ErrorResponseUnavailable() {
		super(UNKNOWN_ERROR);
	}
}
