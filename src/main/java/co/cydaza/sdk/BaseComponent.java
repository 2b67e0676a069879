/*
 * Base type for SDK parts that can be switched on and off. start and stop forward to the onStart
 * and onStop hooks, which report success by default. A component's enable settings come from
 * buildConfig through getServiceConfig, and onRegimeChanged is an empty hook.
 */
package co.cydaza.sdk;

import co.cydaza.sdk.internal.config.RegimeType;
import co.cydaza.sdk.internal.services.ServiceConfig;

/**
 * A part of the SDK that ServiceManager switches on and off. start and stop return whether the
 * component is now running or stopped; subclasses put their work in onStart and onStop.
 */
public abstract class BaseComponent {
    private ServiceConfig serviceConfig;

    public boolean start() {
        return onStart();
    }

    public boolean stop() {
        return onStop();
    }

    public boolean onStart() {
        return true;
    }

    public boolean onStop() {
        return true;
    }

    /**
     * The enable settings per regime; null means the component is always enabled.
     */
    public ServiceConfig buildConfig() {
        return null;
    }

    /**
     * Built once, on first use.
     */
    public final synchronized ServiceConfig getServiceConfig() {
        // A null from buildConfig is not cached, so buildConfig runs again on each call until it
        // returns non-null. The lock keeps two threads from building the config twice.
        if (serviceConfig == null) {
            serviceConfig = buildConfig();
        }
        return serviceConfig;
    }

    public void onRegimeChanged(RegimeType regime) {
    }
}
