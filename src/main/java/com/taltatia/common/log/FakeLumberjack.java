/*
 * Prints every log call to the console during JUnit runs instead of going through Timber and
 * Crashlytics. Each level puts its letter and a slash in front of the format before String.format,
 * so v("x=%d", 5) prints "V/x=5". Verbose to warn go to standard output, and error goes to
 * standard error. The throwable overloads print the stack trace first, then the message. Every
 * call returns one shared token, and logToCrashlytics is overridden to do nothing, so calling send
 * on any token has no effect.
 */
package com.taltatia.common.log;

/**
 * Implementation of Lumberjack for JUnit tests.<br/>
 * It prints any request to log directly to console instead.
 */
class FakeLumberjack extends Lumberjack {
	/**
	 * Shared by all calls and built without any caller data, so it never reflects what was
	 * actually logged.
	 */
	private static final HipsterToken stubToken = new HipsterToken(new IllegalArgumentException("stub"), null);

	@Override
	public HipsterToken v(String format, Object... args) {
		System.out.println(String.format("V/" + format, args));
		return stubToken;
	}

	@Override
	public HipsterToken v(Throwable throwable) {
		throwable.printStackTrace();
		return stubToken;
	}

	@Override
	public HipsterToken v(Throwable throwable, String format, Object... args) {
		throwable.printStackTrace();
		System.out.println(String.format("V/" + format, args));
		return stubToken;
	}

	@Override
	public HipsterToken i(String format, Object... args) {
		System.out.println(String.format("I/" + format, args));
		return stubToken;
	}

	@Override
	public HipsterToken i(Throwable throwable) {
		throwable.printStackTrace();
		return stubToken;
	}

	@Override
	public HipsterToken i(Throwable throwable, String format, Object... args) {
		throwable.printStackTrace();
		System.out.println(String.format("I/" + format, args));
		return stubToken;
	}

	@Override
	public HipsterToken d(String format, Object... args) {
		System.out.println(String.format("D/" + format, args));
		return stubToken;
	}

	@Override
	public HipsterToken d(Throwable throwable) {
		throwable.printStackTrace();
		return stubToken;
	}

	@Override
	public HipsterToken d(Throwable throwable, String format, Object... args) {
		throwable.printStackTrace();
		System.out.println(String.format("D/" + format, args));
		return stubToken;
	}

	@Override
	public HipsterToken w(String format, Object... args) {
		System.out.println(String.format("W/" + format, args));
		return stubToken;
	}

	@Override
	public HipsterToken w(Throwable throwable) {
		throwable.printStackTrace();
		return stubToken;
	}

	@Override
	public HipsterToken w(Throwable throwable, String format, Object... args) {
		throwable.printStackTrace();
		System.out.println(String.format("W/" + format, args));
		return stubToken;
	}

	/**
	 * Only the error level writes to System.err; its throwable overloads below print their traces
	 * there too.
	 */
	@Override
	public HipsterToken e(String format, Object... args) {
		System.err.println(String.format("E/" + format, args));
		return stubToken;
	}

	@Override
	public HipsterToken e(Throwable throwable) {
		throwable.printStackTrace(System.err);
		return stubToken;
	}

	@Override
	public HipsterToken e(Throwable throwable, String format, Object... args) {
		throwable.printStackTrace(System.err);
		System.err.println(String.format("E/" + format, args));
		return stubToken;
	}

	/**
	 * Returns this without storing the tag, so the next level call prints exactly as it would
	 * without a tag.
	 */
	@Override
	public HipsterInteractions tag(String tag){
		// Tags are ignored
		return this;
	}

	@Override
	void logToCrashlytics(HipsterToken hipsterAlert) {
		// Log nothing to Crashlytics, only debug prints
	}
}
