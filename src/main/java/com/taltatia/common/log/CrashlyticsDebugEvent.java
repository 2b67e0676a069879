package com.taltatia.common.log;

/**
 * Placeholder exception logged only in Crashlytics for debugging.
 */
class CrashlyticsDebugEvent extends RuntimeException {

	private static final int STACK_TRACES_TO_SKIP = 3;

	public CrashlyticsDebugEvent(String message) {
		super(message);
	}

	@Override
	public StackTraceElement[] getStackTrace() {
		// Remove Lumberjack stacktraces from log
		StackTraceElement[] originalStackTrace = super.getStackTrace();
		// Assumes at least three frames. When raised through HipsterToken.send(), dropping three
		// frames leaves the caller of send() on top.
		StackTraceElement[] newStackTrace = new StackTraceElement[originalStackTrace.length - STACK_TRACES_TO_SKIP];
		System.arraycopy(originalStackTrace, STACK_TRACES_TO_SKIP, newStackTrace, 0, newStackTrace.length);
		return newStackTrace;
	}
}
