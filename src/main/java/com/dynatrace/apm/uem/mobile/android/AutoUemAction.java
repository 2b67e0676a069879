/*
 * Hands out one shared action at a time for events that arrive with no action of their own.
 * getAutoUemAction reuses the current action until it is finalized, then opens a new one and
 * schedules its end on a daemon Timer. The method is synchronized, so two callers cannot both open
 * one.
 */
package com.dynatrace.apm.uem.mobile.android;

import java.util.Timer;
import java.util.TimerTask;

/**
 * An action the agent opens by itself to hold events that happen outside any action, such as web
 * requests. It is left AUTO_ACTION_MILLIS after it was opened; the next event opens a new one.
 */
final class AutoUemAction {
    static final long AUTO_ACTION_MILLIS = 5000;

    private static UemAction current;
    private static Timer timer;

    private AutoUemAction() {
    }

    /**
     * null while the agent is not capturing.
     */
    static synchronized UemAction getAutoUemAction() {
        if (!Core.isUemActive()) {
            return null;
        }
        if (current == null || current.isFinalized()) {
            final UemAction action = UemAction.enterAction("AutoAction", null);
            // Taken off this thread's action list, so it never becomes the parent of actions this
            // thread opens later.
            ActionThreadLocal.removeAction(action);
            current = action;
            if (timer == null) {
                // One timer thread is created lazily and shared by all auto actions; as a daemon
                // it does not keep the process alive.
                timer = new Timer(Global.LOG_PREFIX + "AutoAction", true);
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Leaves the captured action rather than current, so a late timer still ends
                    // the action it was scheduled for.
                    action.leaveAction();
                }
            }, AUTO_ACTION_MILLIS);
        }
        return current;
    }
}
