/*
 * Holds no state; each constant is spelled like the Android lifecycle callback it stands for, and
 * the declaration order follows an activity from creation to destruction.
 */
package com.dynatrace.apm.uem.mobile.android.data;

/**
 * Names of the lifecycle events recorded as child events of lifecycle actions.
 */
public final class LcDataConstants {
    private LcDataConstants() {
    }

    public enum LcState {
        onApplicationCreate,
        onActivityCreate,
        onActivityPostCreate,
        onActivityRestart,
        onActivityStart,
        onActivityResume,
        onActivityPostResume,
        onActivityPause,
        onActivityStop,
        onActivityDestroy
    }
}
