/*
 * Keeps the open display action of each live activity in an identity map and adds each callback to
 * it as a child event. open starts a display as a child of the app-start action while that is
 * still open. Post-resume or destroy leaves the display, and the first post-resume also leaves the
 * app start. A count of started activities drives the foreground and background notices. Every
 * public method is synchronized on this object, so callbacks from different threads see one
 * consistent state.
 */
package com.dynatrace.android.app;

import android.app.Activity;
import android.os.Bundle;

import com.dynatrace.apm.uem.mobile.android.LcAction;
import com.dynatrace.apm.uem.mobile.android.UemAction;
import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants;
import com.dynatrace.apm.uem.mobile.android.intf.AppStateListener;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns lifecycle callbacks into lifecycle actions: the app start (event type 5) from its creation
 * to its first displayed activity, and each display of an activity (type 6, or 26 when it is shown
 * again) from its creation or restart to its post-resume. The first activity started and the last
 * one stopped tell the app state listener.
 */
public final class ActivityLcCallbacks {
    private final LcContext lcContext;
    /**
     * IdentityHashMap compares keys by reference, so an activity's own equals or hashCode cannot
     * affect lookup. An entry lasts from create or restart until post-resume or destroy.
     */
    private final Map<Activity, LcAction> displays = new IdentityHashMap<>();
    private LcAction appStart;
    /**
     * Stays set after its display is left; getCurrentAction checks isFinalized to tell whether it
     * is still open.
     */
    private LcAction lastDisplay;
    /**
     * Never drops below zero, because onActivityStop clamps it.
     */
    private int startedActivities;

    ActivityLcCallbacks(LcContext lcContext) {
        this.lcContext = lcContext;
    }

    public synchronized void onApplicationCreate(String appName) {
        // Displays opened later use this action as their parent until the first post-resume leaves
        // it.
        appStart = LcAction.enterAction("AppStart (" + appName + ")");
        appStart.setLcEventType(5);
        appStart.setApplicationName(appName);
        appStart.addChildEvent(LcDataConstants.LcState.onApplicationCreate.name());
    }

    public synchronized void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // open returns the new display action, so the create event is recorded as its first child.
        open(activity, 6).addChildEvent(LcDataConstants.LcState.onActivityCreate.name());
    }

    public synchronized void onActivityPostCreate(Activity activity, Bundle savedInstanceState) {
        child(activity, LcDataConstants.LcState.onActivityPostCreate);
    }

    public synchronized void onActivityRestart(Activity activity) {
        // Type 26 marks a display that begins from restart rather than create; open first leaves
        // any display still open for this activity.
        open(activity, 26).addChildEvent(LcDataConstants.LcState.onActivityRestart.name());
    }

    public synchronized void onActivityStart(Activity activity) {
        child(activity, LcDataConstants.LcState.onActivityStart);
        // Example: A starts (count 1) and the listener hears foreground; B starts (2) and A stops
        // (1), so nothing more is said until the last stop brings the count to 0.
        startedActivities++;
        AppStateListener listener = lcContext.getAppStateListener();
        if (startedActivities == 1 && listener != null) {
            listener.onAppGoesFg();
        }
    }

    public synchronized void onActivityResume(Activity activity) {
        child(activity, LcDataConstants.LcState.onActivityResume);
    }

    /**
     * The activity is shown: its display action, and the app start if still open, end here.
     */
    public synchronized void onActivityPostResume(Activity activity) {
        // Removed before it is left, so a second post-resume without a new create or restart finds
        // no display and adds no events.
        LcAction display = displays.remove(activity);
        if (display != null) {
            display.addChildEvent(LcDataConstants.LcState.onActivityPostResume.name());
            display.leaveAction();
        }
        // Whichever activity reaches post-resume first ends the app start, even if that activity
        // has no open display of its own.
        if (appStart != null) {
            appStart.leaveAction();
            appStart = null;
        }
    }

    public synchronized void onActivityPause(Activity activity) {
        child(activity, LcDataConstants.LcState.onActivityPause);
    }

    public synchronized void onActivityStop(Activity activity) {
        child(activity, LcDataConstants.LcState.onActivityStop);
        // The clamp keeps an unmatched stop from pushing the count negative and so delaying the
        // next background notice.
        startedActivities = Math.max(0, startedActivities - 1);
        AppStateListener listener = lcContext.getAppStateListener();
        if (startedActivities == 0 && listener != null) {
            listener.onAppGoesBg();
        }
    }

    public synchronized void onActivityDestroy(Activity activity) {
        // Leaves a display that never reached post-resume, so it does not stay open after its
        // activity is gone.
        LcAction display = displays.remove(activity);
        if (display != null) {
            display.leaveAction();
        }
    }

    synchronized UemAction getCurrentAction() {
        return lastDisplay != null && !lastDisplay.isFinalized() ? lastDisplay : null;
    }

    synchronized void leaveAll() {
        // Copied first so the map can be cleared before the actions are left.
        List<LcAction> open = new ArrayList<>(displays.values());
        displays.clear();
        for (LcAction action : open) {
            action.leaveAction();
        }
        if (appStart != null) {
            appStart.leaveAction();
            appStart = null;
        }
    }

    synchronized void reset() {
        // Drops the references without calling leaveAction, unlike leaveAll, so these actions are
        // never ended from here.
        displays.clear();
        appStart = null;
        lastDisplay = null;
    }

    private LcAction open(Activity activity, int lcEventType) {
        // A second create or restart for the same activity ends its earlier display before opening
        // the new one.
        LcAction previous = displays.remove(activity);
        if (previous != null) {
            previous.leaveAction();
        }
        // appStart is passed as the parent and is null once the app start has ended.
        LcAction display = LcAction.enterAction("Display " + activity.getClass().getSimpleName(), appStart);
        display.setLcEventType(lcEventType);
        display.setActivityName(activity.getClass().getSimpleName());
        displays.put(activity, display);
        lastDisplay = display;
        return display;
    }

    private void child(Activity activity, LcDataConstants.LcState state) {
        LcAction display = displays.get(activity);
        if (display != null) {
            display.addChildEvent(state.name());
        }
    }
}
