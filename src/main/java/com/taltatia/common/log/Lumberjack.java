package com.taltatia.common.log;

import android.os.Build;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Wrapper to Timber with addition of Crashlytics log.
 */
public class Lumberjack implements HipsterInteractions {
	// Matches the numeric suffixes of anonymous class names, e.g. "$1$2"
	private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");
	// Call stack index of the caller to the log methods
	private static final int CALL_STACK_INDEX = 3;
	// Maximum char length of a log tag
	private static final int MAX_TAG_LENGTH = 23;

	// Change the tag for the next log only
	private ThreadLocal<String> tag = new ThreadLocal<>();

	Lumberjack() {
		// package private constructor to always be consolidated through singleton
	}

	@Override
	public HipsterToken v(String format, Object... args) {
		return log(Log.VERBOSE, null, format, args);
	}

	@Override
	public HipsterToken v(Throwable throwable) {
		return log(Log.VERBOSE, throwable, null);
	}

	@Override
	public HipsterToken v(Throwable throwable, String format, Object... args) {
		return log(Log.VERBOSE, throwable, format, args);
	}

	@Override
	public HipsterToken i(String format, Object... args) {
		return log(Log.INFO, null, format, args);
	}

	@Override
	public HipsterToken i(Throwable throwable) {
		return log(Log.INFO, throwable, null);
	}

	@Override
	public HipsterToken i(Throwable throwable, String format, Object... args) {
		return log(Log.INFO, throwable, format, args);
	}

	@Override
	public HipsterToken d(String format, Object... args) {
		return log(Log.DEBUG, null, format, args);
	}

	@Override
	public HipsterToken d(Throwable throwable) {
		return log(Log.DEBUG, throwable, null);
	}

	@Override
	public HipsterToken d(Throwable throwable, String format, Object... args) {
		return log(Log.DEBUG, throwable, format, args);
	}

	@Override
	public HipsterToken w(String format, Object... args) {
		return log(Log.WARN, null, format, args);
	}

	@Override
	public HipsterToken w(Throwable throwable) {
		return log(Log.WARN, throwable, null);
	}

	@Override
	public HipsterToken w(Throwable throwable, String format, Object... args) {
		return log(Log.WARN, throwable, format, args);
	}

	@Override
	public HipsterToken e(String format, Object... args) {
		return log(Log.ERROR, null, format, args);
	}

	@Override
	public HipsterToken e(Throwable throwable) {
		return log(Log.ERROR, throwable, null);
	}

	@Override
	public HipsterToken e(Throwable throwable, String format, Object... args) {
		return log(Log.ERROR, throwable, format, args);
	}

	public HipsterInteractions tag(String tag){
		this.tag.set(tag);
		return this;
	}

	void logToCrashlytics(HipsterToken hipsterAlert) {
		// Before Fabric is ready, the token is dropped and only a debug line is written.
		if (!Fabric.isInitialized()) {
			Timber.d("Fabric isn't initialized. Can't log to Crashlytics yet");
		} else if (hipsterAlert.throwable != null) {
			Crashlytics.logException(hipsterAlert.throwable);
		} else if (hipsterAlert.format != null) {
			// The message is wrapped in an exception so Crashlytics records it as a non-fatal,
			// with the logging frames trimmed from its trace.
			String message = hipsterAlert.format;
			if (hipsterAlert.formatArguments != null && hipsterAlert.formatArguments.length > 0) {
				message = String.format(hipsterAlert.format, hipsterAlert.formatArguments);
			}
			Crashlytics.logException(new CrashlyticsDebugEvent(message));
		}
	}

	private HipsterToken log(int priority, Throwable throwable, String format, Object... args) {
		// Create the log tag
		String threadTag = tag.get();
		// Cleared before anything else runs, so a custom tag applies to this one call only, even
		// if the logging below throws.
		tag.set(null);

		// If no custom tag, create from caller class
		if (threadTag == null) {
			// Use the class' simple name truncated as tag
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			// Index 3 assumes the call came through a Hipster static method: log(), then the level
			// method, then the Hipster wrapper, then the app caller.
			if (stackTrace.length <= CALL_STACK_INDEX) {
				throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: " +
						"are you using proguard?");
			}
			threadTag = createStackElementTag(stackTrace[CALL_STACK_INDEX]);
		}

		// Set tag to logs
		Timber.tag(threadTag);

		// Message-only calls reach the last branch with a null throwable.
		if (throwable != null && format != null) {
			// Log exception to console
			Timber.log(priority, throwable, format, args);
		} else if (throwable != null) {
			// Log exception to console
			Timber.log(priority, throwable);
		} else {
			// Log message to console
			Timber.log(priority, format, args);
		}

		if (format != null) {
			// Log message to Crashlytics if enabled
			String log = format;
			// Without args the format is used verbatim, so a literal % in a plain message does not
			// make String.format throw.
			if (args != null && args.length > 0) {
				log = String.format(format, args);
			}

			// Breadcrumbs are dropped, not queued, until Fabric is initialized.
			if (Fabric.isInitialized()) {
				// E.g. tag "Home" and message "opened" give "[Home] opened".
				Crashlytics.log(String.format("[%s] %s", threadTag, log));
			}
		}

		// Return a token if the user wants to log an exception to Crashlytics later
		return new HipsterToken(throwable, format, args);
	}

	/**
	 * Turns "a.b.Foo$1$2" into "Foo": anonymous suffixes are removed first, then the package. A
	 * named inner class keeps its form, e.g. "Outer$Inner".
	 */
	private String createStackElementTag(StackTraceElement element) {
		String tag = element.getClassName();
		Matcher m = ANONYMOUS_CLASS.matcher(tag);
		if (m.find()) {
			tag = m.replaceAll("");
		}
		tag = tag.substring(tag.lastIndexOf('.') + 1);

		// Tag length limit was removed in API 24.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && tag.length() > MAX_TAG_LENGTH) {
			// Before API 24, tags longer than 23 chars are cut, e.g. a 30-char class name keeps
			// only its first 23.
			tag = tag.substring(0, MAX_TAG_LENGTH);
		}
		return tag;
	}

}
