/*
 * A static facade over Core: each call checks readiness or capture state first, then forwards.
 * startup also registers the foreground/background listener and chains a crash handler, but only
 * when Core.startup returns 2. Errors attach to the calling thread's current action from
 * ActionThreadLocal, falling back to the automatic action, and are recorded as that action's
 * children.
 */
package com.dynatrace.apm.uem.mobile.android;

import android.content.Context;
import android.location.Location;

import com.dynatrace.android.app.LcContext;
import com.dynatrace.apm.uem.mobile.android.crash.CrashProcessor;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.security.KeyStore;

/**
 * The agent's public API. startup connects it to a monitor; actions then time what the user does,
 * events and errors are reported inside them, and web requests carry the request tag header so
 * that they join the action they ran in. Return codes: 2 done, 1 not capturing, -1 not started,
 * -5 invalid arguments, -6 action already left.
 */
public final class DynatraceUEM {
    private static final String TAG = Global.LOG_PREFIX + DynatraceUEM.class.getSimpleName();
    private static final String REQUEST_TAG_HEADER = "X-dynaTrace";

    /**
     * Keeps the handler from being chained twice when startup succeeds more than once. It is only
     * read and written inside the synchronized startup.
     */
    private static boolean crashHandlerInstalled;

    private DynatraceUEM() {
    }

    /**
     * Starts the agent for the application id, sending to the monitor at mobileServerUrl (at least
     * 15 characters, ending in "/"). Uncaught exceptions are reported as crashes from then on.
     */
    public static synchronized int startup(Context context, String applicationId, String mobileServerUrl,
                                           boolean useAnyCert, KeyStore keyStore) {
        int result = Core.startup(context, applicationId, mobileServerUrl, useAnyCert, keyStore);
        // On any other result nothing is installed, and the result is returned unchanged.
        if (result == 2) {
            LcContext.getInstance().setAppStateListener(new AppFgBgStateListener());
            installCrashHandler();
        }
        return result;
    }

    public static UemAction enterAction(String actionName) {
        return enterAction(actionName, null);
    }

    /**
     * The action starts now; a null or already left parent is ignored.
     */
    public static UemAction enterAction(String actionName, UemAction parentAction) {
        return UemAction.enterAction(actionName, parentAction);
    }

    /**
     * Reports an exception as an error of the current action (or of an automatic one).
     */
    public static int reportError(String errorName, Throwable error) {
        // A null error is reported with an empty value. Otherwise the value is the stack trace
        // text CrashProcessor builds for the current thread.
        String value = error == null ? "" : new CrashProcessor(Thread.currentThread(), error).getStackTrace(10).toString();
        return reportErrorValue(errorName, value);
    }

    public static int reportError(String errorName, int errorCode) {
        return reportErrorValue(errorName, Integer.toString(errorCode));
    }

    private static int reportErrorValue(String errorName, String value) {
        // Returns -1 or 1 unchanged when the agent is not started or not capturing.
        int status = uemCaptureStatus();
        if (status != 2) {
            return status;
        }
        // Error reporting can be turned off on its own, and then 1 is returned just as when not
        // capturing.
        if (!Core.shouldSendErrorData()) {
            return 1;
        }
        UemAction parent = ActionThreadLocal.getCurrentAction();
        if (parent == null) {
            parent = AutoUemAction.getAutoUemAction();
        }
        // Type 10 is the error type, the same one UemAction.reportError uses. With no action at
        // all the parent tag is 0, and a null event from Core is not linked to the parent.
        CustomSegment event = Core.addEvent(errorName, 10, value, parent == null ? 0 : parent.getTagId(), null);
        if (parent != null && event != null) {
            parent.addChildEvent(event);
        }
        return 2;
    }

    /**
     * Name of the header a web request carries its request tag in.
     */
    public static String getRequestTagHeader() {
        return REQUEST_TAG_HEADER;
    }

    /**
     * The tag for a web request made now, joined to the current action of this thread (or an
     * automatic one); empty while the agent is not capturing.
     */
    public static String getRequestTag() {
        return Core.getRequestTag();
    }

    /**
     * Sends the saved events now. Returns the number of expired events dropped, -1 when the agent
     * is not started.
     */
    public static int flushEvents() {
        return Core.flushEvents();
    }

    /**
     * 2 while capturing, 1 when started but not capturing, -1 before startup.
     */
    public static int uemCaptureStatus() {
        if (!Core.coreIsReady()) {
            return -1;
        }
        return Core.getUemState();
    }

    public static int setGpsLocation(Location location) {
        if (!Core.coreIsReady()) {
            return -1;
        }
        return Core.setGpsLocation(location);
    }

    /**
     * The app went to the background: saved events are sent and the timer stops.
     */
    public static void pause() {
        if (Core.coreIsReady()) {
            // Events are flushed before the timer stops, so nothing is left waiting while the app
            // is in the background.
            Core.flushEvents();
            Core.stopTimerLoop();
        }
    }

    /**
     * The app came back: the timer runs again.
     */
    public static void resume() {
        if (Core.coreIsReady()) {
            Core.startTimerLoop(false);
        }
    }

    /**
     * Stops the agent, giving pending events up to five seconds to be sent.
     */
    public static int shutdown() {
        if (!Core.coreIsReady()) {
            return -1;
        }
        Core.stopTimerLoop();
        // The timer is stopped first so that no tick sends while shutdown flushes within the wait
        // time.
        return Core.shutdown(Core.FLUSH_WAIT_TIME_MS);
    }

    private static void installCrashHandler() {
        if (crashHandlerInstalled) {
            return;
        }
        crashHandlerInstalled = true;
        // The handler present at install time is kept and called after the report, so whatever
        // handled uncaught exceptions before still runs.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                try {
                    // Any failure while reporting is logged and swallowed, so the previous handler
                    // is always reached.
                    Core.getCrashListener().notifyCrash(thread, error, System.currentTimeMillis());
                } catch (Throwable reportError) {
                    Utility.zlogE(TAG, "Crash report failed", reportError);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
