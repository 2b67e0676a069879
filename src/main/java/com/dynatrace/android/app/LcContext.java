/*
 * Holds the process-wide lifecycle settings and the one ActivityLcCallbacks that records displays.
 * Each constructor call replaces the static instance; getInstance builds a fallback with no
 * context and monitoring off when there is none yet. Capture mode, app id and the app state
 * listener are volatile so any thread can change them. getCurrentAction, resetLifecycleData and
 * forceCloseActiveActions forward to the callbacks object.
 */
package com.dynatrace.android.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.UemAction;
import com.dynatrace.apm.uem.mobile.android.intf.AppStateListener;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.InputStream;
import java.util.Properties;

/**
 * The lifecycle side of the agent. With lifecycle monitoring on (see Application), the
 * instrumented activities report their lifecycle here and each display becomes a timed lifecycle
 * action. Without an Application of this package, lifecycle monitoring stays off.
 */
public final class LcContext {
    private static final String LOGTAG = Global.LOG_PREFIX + LcContext.class.getSimpleName();
    private static final String RUNTIME_PROPERTIES = "dynatraceUEM.properties";

    /**
     * Written in the constructor while holding the class lock, the same lock getInstance holds.
     */
    private static LcContext instance;

    private final Context context;
    /**
     * Fixed at construction: capture mode can switch monitoring off later, but cannot turn it on
     * when this is false.
     */
    private final boolean lifecycleMonitoring;
    private final ActivityLcCallbacks callbacks;
    /**
     * Starts true, so monitoring is in effect from construction whenever lifecycleMonitoring is
     * set.
     */
    private volatile boolean captureMode = true;
    private volatile String appId = "";
    private volatile AppStateListener appStateListener;

    /**
     * Becomes the process-wide instance.
     */
    LcContext(Context context, boolean lifecycleMonitoring) {
        this.context = context;
        this.lifecycleMonitoring = lifecycleMonitoring;
        // Passing this lets the callbacks read the app state listener at every start and stop.
        this.callbacks = new ActivityLcCallbacks(this);
        synchronized (LcContext.class) {
            // Any later construction replaces this, so the most recently created instance is the
            // one returned.
            instance = this;
        }
    }

    /**
     * Without an Application of this package, an instance with lifecycle monitoring off.
     */
    public static synchronized LcContext getInstance() {
        if (instance == null) {
            // The constructor stores itself as the instance, so the result of new is not kept. Its
            // synchronized block takes the class lock this method already holds, which Java lets
            // the same thread enter again.
            new LcContext(null, false);
        }
        return instance;
    }

    /**
     * The agent's runtime properties from the dynatraceUEM.properties asset; null when there is
     * none.
     */
    public static Properties getRuntimeProperties(Context context) {
        // Any failure, such as a missing asset or an unreadable file, lands in the catch and
        // returns null.
        try {
            InputStream in = context.getAssets().open(RUNTIME_PROPERTIES);
            try {
                Properties properties = new Properties();
                properties.load(in);
                return properties;
            } finally {
                // Closed in finally, even when load throws.
                in.close();
            }
        } catch (Exception e) {
            if (Global.DEBUG) {
                Utility.zlogD(LOGTAG, "No " + RUNTIME_PROPERTIES + ": " + e);
            }
            return null;
        }
    }

    public boolean isLifecycleInEffect() {
        // Both flags must be true, so with monitoring off at construction, setCaptureMode(true)
        // changes nothing.
        return lifecycleMonitoring && captureMode;
    }

    public ActivityLcCallbacks getActivityLcCallbacks() {
        return callbacks;
    }

    public void setCaptureMode(boolean captureMode) {
        this.captureMode = captureMode;
    }

    public void setAppId(String appId) {
        // A null id is stored as the empty string, so getAppId never returns null.
        this.appId = appId == null ? "" : appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppStateListener(AppStateListener listener) {
        this.appStateListener = listener;
    }

    AppStateListener getAppStateListener() {
        return appStateListener;
    }

    /**
     * Forgets the open lifecycle actions without sending them, as at the start of a new session.
     */
    public void resetLifecycleData() {
        callbacks.reset();
    }

    /**
     * The open lifecycle action of the activity shown last, or null.
     */
    public UemAction getCurrentAction() {
        return callbacks.getCurrentAction();
    }

    /**
     * Leaves every open lifecycle action, so that they are sent before the agent stops.
     */
    public void forceCloseActiveActions(String reason) {
        if (Global.DEBUG) {
            Utility.zlogD(LOGTAG, "Closing lifecycle actions: " + reason);
        }
        callbacks.leaveAll();
    }

    /**
     * The application's label, or the default when there is no context or label.
     */
    public String getAppName(Context context, String defaultName) {
        if (context == null) {
            return defaultName;
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? defaultName : label.toString();
    }

    public String getAppName() {
        // Uses the context given at construction; the fallback instance from getInstance has none,
        // so it returns "unknown".
        return getAppName(context, "unknown");
    }
}
