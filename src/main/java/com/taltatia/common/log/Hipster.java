/*
 * Gives static logging calls that forward to one process-wide Lumberjack, or to a FakeLumberjack
 * when TestUtils reports JUnit mode. The static initializer decides this once, at class load; a
 * Lumberjack is always built first and then replaced in test mode. Log calls return a token whose
 * send comes back through sendToPolice to the same instance's Crashlytics path.
 */
package com.taltatia.common.log;

import com.taltatia.common.utils.TestUtils;

/**
 * Static logging entry point, backed by {@link Lumberjack}
 * (or {@link FakeLumberjack} when running under JUnit).<br/>
 *
 * A custom tag can be set for the next log only:<br/>
 * <code>
 *     Hipster.tag("MyTag").i("message");<br/>
 * </code>
 */
public class Hipster {

	private static Lumberjack instance;

	static {
		instance = new Lumberjack();

		if (TestUtils.isJunitMode()) {
			instance = new FakeLumberjack();
		}
	}

	/**
	 * On Lumberjack the tag is stored per thread and cleared by the next level call, so it applies
	 * to one log only.
	 */
	public static HipsterInteractions tag(String tag){
		return instance.tag(tag);
	}

	/**
	 * Each delegate must stay exactly one call deep, because Lumberjack reads stack index 3 to
	 * name the tag after the calling class: its log method, the level method, this delegate, then
	 * the caller.
	 */
	public static HipsterToken v(String format, Object... args) {
		return instance.v(format, args);
	}

	public static HipsterToken v(Throwable throwable) {
		return instance.v(throwable);
	}

	public static HipsterToken v(Throwable throwable, String format, Object... args) {
		return instance.v(throwable, format, args);
	}

	public static HipsterToken i(String format, Object... args) {
		return instance.i(format, args);
	}

	public static HipsterToken i(Throwable throwable) {
		return instance.i(throwable);
	}

	public static HipsterToken i(Throwable throwable, String format, Object... args) {
		return instance.i(throwable, format, args);
	}

	public static HipsterToken d(String format, Object... args) {
		return instance.d(format, args);
	}

	public static HipsterToken d(Throwable throwable) {
		return instance.d(throwable);
	}

	public static HipsterToken d(Throwable throwable, String format, Object... args) {
		return instance.d(throwable, format, args);
	}

	public static HipsterToken w(String format, Object... args) {
		return instance.w(format, args);
	}

	public static HipsterToken w(Throwable throwable) {
		return instance.w(throwable);
	}

	public static HipsterToken w(Throwable throwable, String format, Object... args) {
		return instance.w(throwable, format, args);
	}

	public static HipsterToken e(String format, Object... args) {
		return instance.e(format, args);
	}

	public static HipsterToken e(Throwable throwable) {
		return instance.e(throwable);
	}

	public static HipsterToken e(Throwable throwable, String format, Object... args) {
		return instance.e(throwable, format, args);
	}

	/**
	 * Package-private entry used by HipsterToken.send.
	 */
	static void sendToPolice(HipsterToken hipsterAlert) {
		instance.logToCrashlytics(hipsterAlert);
	}
}
