/*
 * Static logging front end for the SDK. configure sets the switches once. After that, each call
 * may print to logcat through writeLog, when local logging is on and the level passes isLoggable.
 * Separately, it may hand the line to the ApiClient writer through dispatch, which buffers it for
 * upload. Debug, info and warn reach the writer only when remoteEnabled is set; error and category
 * calls reach it whenever a writer exists.
 */
package co.cydaza.sdk.tools.logging;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import co.cydaza.sdk.tools.logging.codes.LogCode;
import co.cydaza.sdk.tools.logging.codes.OutputCodes;

import java.util.Locale;

public final class Logger
{
  /**
   * Switches logcat output; configure writes all the static settings together under the class
   * lock.
   */
  private static boolean enabled;
  private static int level;
  /**
   * Null until configure supplies one, and while it is null dispatch does nothing.
   */
  private static ApiClient writer;
  /**
   * volatile because configure reads it before taking the lock.
   */
  private static volatile boolean initialized;
  private static boolean remoteEnabled;

  private Logger() {}

  // The requested level is ignored; the level is always set to 3 (debug).
  public static void configure(boolean log, int unused, ApiClient logApiClient, boolean remoteEn)
  {
    // Once initialized is set, later calls change nothing, so the first configuration wins.
    if (!initialized)
      synchronized (Logger.class)
      {
        enabled = log;
        level = 3;

        writer = logApiClient;
        initialized = true;
        remoteEnabled = remoteEn;
      }
  }

  public static ApiClient getWriter()
  {
    return writer;
  }

  public static void debug(String tag, String message)
  {
    // Null args tell debugFormatted to use the message unchanged, so a % in it is never treated as
    // a format specifier.
    debugFormatted(tag, message, (Object[]) null);
  }

  public static void debugFormatted(String tag, String message, Object... args)
  {
    // Local output and remote dispatch are independent: with remoteEnabled, messages are sent even
    // when local logging is off.
    if ((enabled) && (isLoggable(3)))
    {
      String fm = message;
      // Example: message "sent %d rows" with args {3} prints "sent 3 rows". Locale.US keeps digits
      // and decimal separators the same on every device.
      if (args != null)
        fm = String.format(Locale.US, message, args);
      writeLog(3, tag, fm, null);
    }
    if (remoteEnabled)
      dispatch(3, OutputCodes.output0, null, tag, message, args);
  }

  public static void debug(String tag, String message, Throwable error)
  {
    if ((enabled) && (isLoggable(3)))
      writeLog(3, tag, message, error);
    if (remoteEnabled)
      dispatch(3, OutputCodes.output0, error, tag, message, null);
  }

  public static void info(String tag, String message)
  {
    if ((enabled) && (isLoggable(2)))
      writeLog(2, tag, message, null);
    if (remoteEnabled)
      dispatch(2, OutputCodes.output0, null, tag, message, null);
  }

  public static void warn(String tag, String message)
  {
    if ((enabled) && (isLoggable(1)))
      writeLog(1, tag, message, null);
    if (remoteEnabled)
      dispatch(1, OutputCodes.output0, null, tag, message, null);
  }

  public static void error(String tag, String message)
  {
    error(tag, message, (Throwable) null);
  }

  public static void error(String tag, Throwable error)
  {
    // Passing only a throwable logs it with an empty message.
    error(tag, "", error);
  }

  public static void error(String tag, String message, Throwable error)
  {
    // Goes through the generic output code, so plain errors also always reach the writer when one
    // is set.
    logCategoryFormatted(OutputCodes.output0, error, tag, message, (Object[]) null);
  }

  public static void log(LogCode category, String tag, String message)
  {
    logCategoryFormatted(category, null, tag, message, (Object[]) null);
  }

  public static void log(LogCode category, Throwable error, String tag)
  {
    log(category, error, tag, "");
  }

  public static void log(LogCode category, Throwable error, String tag, String message)
  {
    logCategoryFormatted(category, error, tag, message, (Object[]) null);
  }

  /**
   * The message parts are joined with spaces.
   */
  public static void log(LogCode category, Throwable error, String tag, Object[] messageParts)
  {
    // Example: the parts {"a", 1} become "a 1", because TextUtils.join calls toString on each
    // part.
    log(category, error, tag, android.text.TextUtils.join(" ", messageParts));
  }

  public static void logCategoryFormatted(LogCode category, Throwable error, String tag, String message, Object... args)
  {
    // Level 0 passes isLoggable at every level setting, so here only enabled decides whether
    // anything is printed locally.
    if ((enabled) && (isLoggable(0)))
    {
      String fm = message;
      if (args != null)
        fm = String.format(Locale.US, message, args);
      writeLog(0, tag, fm, error);
    }
    // Error and category logs go to the writer whenever one is set, regardless of enabled or
    // remoteEnabled.
    dispatch(0, category, error, tag, message, args);
  }

  private static void dispatch(int level, LogCode category, Throwable error, String tag, String message, Object[] args)
  {
    if (writer != null)
    {
      String msg = message;
      // Arguments are formatted again here, so a bad format string throws from this path too.
      if (args != null)
        msg = String.format(Locale.US, message, args);
      // The int level travels as the stored severity, which ApiClient.send maps back to a level
      // name.
      writer.write(category, tag, msg, error, level);
    }
  }

  public static void logIntent(int levelIntent, String tag, String message, Intent intent)
  {
    if ((enabled) && (isLoggable(levelIntent)))
    {
      // Calls intent.getAction() without a null check, so the intent must not be null whenever
      // this level is loggable.
      writeLog(levelIntent, tag, message + " Intent: " + intent.getAction(), null);
      Bundle extras = intent.getExtras();
      if (extras != null)
        for (String key : extras.keySet())
        {
          Object value = extras.get(key);
          if (value == null)
            value = "null";
          // Extras go through info, so they also pass info's level check and may be dispatched
          // remotely. A null value prints as "null" with class java.lang.String.
          info(tag, String.format("%s %s (%s)", new Object[] { key, value.toString(), value.getClass().getName() }));
        }
    }
  }

  /**
   * Lower numbers are more severe: 0 error, 1 warn, 2 info, 3 debug. Level 3 lets all four
   * through.
   */
  private static boolean isLoggable(int messageLevel)
  {
    return messageLevel <= level;
  }

  private static void writeLog(int levelLog, String tag, String message, Throwable error)
  {
    if (enabled)
    {
      // Maps 0 to 3 onto Log.e, Log.w, Log.i and Log.d, passing the throwable so that logcat
      // prints its stack trace.
      switch (levelLog)
      {
        case 0:
          if (error == null)
            Log.e(tag, message);
          else
            Log.e(tag, message, error);
          break;
        case 1:
          if (error == null)
            Log.w(tag, message);
          else
            Log.w(tag, message, error);
          break;
        case 2:
          if (error == null)
            Log.i(tag, message);
          else
            Log.i(tag, message, error);
          break;
        case 3:
          if (error == null)
            Log.d(tag, message);
          else
            Log.d(tag, message, error);
          break;
        // Levels outside 0 to 3 go to verbose, and the throwable is dropped.
        default:
          Log.v(tag, message);
          break;
      }
    }
  }
}
