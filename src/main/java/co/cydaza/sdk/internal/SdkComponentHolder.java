/*
 * Caches one SdkComponent in a static field. Both get and peek are synchronized on the class, so
 * concurrent callers never see a half-built graph.
 */
package co.cydaza.sdk.internal;

import android.content.Context;

import co.cydaza.sdk.tools.logging.Logger;

/**
 * Holds the SDK's component for the process. It is built for the application context on first use,
 * and again if another application context asks.
 */
public final class SdkComponentHolder {
    private static SdkComponent component;

    private SdkComponentHolder() {
    }

    public static synchronized SdkComponent get(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Identity comparison: a different application context object builds a new component and
        // calls Logger.configure again.
        if (component == null || component.context() != appContext) {
            component = DaggerSdkComponent.builder().context(appContext).build();
            // The first configuration wins: the log flag from cydaza.properties, errors always kept
            // for upload, other levels kept only with pref_logs_remote.
            Logger.configure(component.sdkConfig().isLogsEnabled(), 3, component.logWriter(),
                    component.prefsStore().getBoolean("pref_logs_remote", false));
        }
        return component;
    }

    /**
     * The component if the SDK was started in this process, else null.
     */
    static synchronized SdkComponent peek() {
        // Unlike get, this never builds a component.
        return component;
    }
}
