/*
 * Decides which SDK components run. For each component it derives an enabled flag from the
 * component's ServiceConfig and the current regime, starts the enabled ones, and records enabled
 * and started flags in preferences. registerServices runs in the constructor and again at the
 * start of every updateServices; it fills servicesByClass with one ServiceState per component
 * class and caches per-regime values in the ProfileManager. onRegimeChanged notifies each
 * component and then calls updateServices. State is keyed by runtime class, so two components of
 * the same class share one entry.
 */
package co.cydaza.sdk.internal.services;

import android.support.v4.util.ArrayMap;

import co.cydaza.sdk.BaseComponent;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.config.RegimeType;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.journal.JournalMarker;

import co.cydaza.sdk.tools.logging.Logger;

import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ServiceManager {

    /**
     * Only isSdkEnabled is read from it, to choose between starting and stopping components.
     */
    private final SdkConfig settings;
    private final PrefsStore preferences;
    private final ProfileManager regimeSettings;
    private final JournalMarker telemetry;
    private final Collection<BaseComponent> services;
    /**
     * Filled by registerServices and never emptied, so the started flag carries over from one
     * update to the next.
     */
    private Map<Class<? extends BaseComponent>, ServiceState> servicesByClass = new ArrayMap<>();

    @Inject ServiceManager(SdkConfig settings,
                           PrefsStore preferences,
                           ProfileManager regimeSettings,
                           JournalMarker telemetry,
                           Collection<BaseComponent> services) {
        this.settings = settings;
        this.preferences = preferences;
        this.regimeSettings = regimeSettings;
        this.telemetry = telemetry;
        this.services = services;
        registerServices();
    }

    /**
     * applyRegime and reapplyRegime do the same thing: both re-run the regime change with the
     * profile ProfileManager reports now.
     */
    public void applyRegime() {
        onRegimeChanged(regimeSettings.getCurrentProfile());
    }

    public void reapplyRegime() {
        onRegimeChanged(regimeSettings.getCurrentProfile());
    }

    public void onRegimeChanged(RegimeType regime) {
        Logger.info("SdkServiceManager", "onRegimeChanged -> update services");

        // Components hear the new regime before updateServices re-reads their enabled flags.
        for (BaseComponent service : services) {
            service.onRegimeChanged(regime);
        }

        updateServices();
    }

    public void updateServices() {
        registerServices();

        if (settings.isSdkEnabled()) {
            for (BaseComponent service : services) {
                // Each component is stopped first; when stop() returns true, started becomes false
                // and the start below runs. For example, an enabled, running component is stopped
                // and immediately started again.
                syncState(service.getClass());
                ServiceState state = servicesByClass.get(service.getClass());
                // A component whose stop() returned false stays marked started and is not started
                // again; disabled components stay stopped.
                if (state != null && state.enabled && !state.started) {
                    boolean started = state.service.start();
                    state.started = started;
                    persistStarted(state.service.getClass(), started);
                }
            }
        } else {
            //Stop service if they are already running
            for (BaseComponent service : services) {
                // With the SDK disabled, each known component is stopped and its resulting started
                // flag is persisted.
                syncState(service.getClass());
            }
        }
    }

    /**
     * Reads the flag persisted by registerServices, and returns false if it was never written.
     */
    public boolean isEnabled(Class<? extends BaseComponent> serviceClass) {
        return preferences.getBoolean(preferenceKey(serviceClass, "enabled"), false);
    }

    private static String preferenceKey(Class<? extends BaseComponent> serviceClass, String propertyName) {
        // Example: class LocationService with property enabled gives
        // "service__LocationService_enabled"; the underscore is doubled because the prefix already
        // ends in one.
        return String.format("%s_%s_%s", "service_", serviceClass.getSimpleName(), propertyName);
    }

    /**
     * Calls stop() whatever the started flag says, and returns true when the component now counts
     * as stopped; returns false for an unknown class.
     */
    private boolean syncState(Class<? extends BaseComponent> serviceClass) {
        ServiceState state = servicesByClass.get(serviceClass);
        if (state != null) {
            boolean stopped = state.service.stop();
            state.started = !stopped;
            persistStarted(state.service.getClass(), state.started);

            return !state.started;
        }

        return false;
    }

    public void syncAll() {
        for (BaseComponent service : services) {
            syncState(service.getClass());
        }
    }

    private void registerServices() {
        for (BaseComponent service : services) {
            boolean enabled;
            // A component without a config is always treated as enabled.
            ServiceConfig config = service.getServiceConfig();
            if (config != null) {
                // Each regime gets a cached value under the preference name, so ProfileManager can
                // answer for whichever regime is current.
                applyRegimeSetting(config, config.normal, RegimeType.NORMAL);
                applyRegimeSetting(config, config.activeByLocation, RegimeType.ACTIVE_BY_LOCATION);
                applyRegimeSetting(config, config.activeByWifi, RegimeType.ACTIVE_BY_WIFI);
                applyRegimeSetting(config, config.scan, RegimeType.SCAN);
                // The effective flag is read back from ProfileManager by preference name, after
                // all four values have been cached.
                enabled = regimeSettings.getBoolean(config.preferenceName);
            } else {
                enabled = true;
            }

            ServiceState state = servicesByClass.get(service.getClass());
            if (state == null) {
                state = new ServiceState(service);
                servicesByClass.put(service.getClass(), state);
            }

            state.enabled = enabled;

            persistEnabled(service.getClass(), enabled);
        }
    }

    private void applyRegimeSetting(ServiceConfig config, ServiceConfig.Setting setting, RegimeType regime) {
        boolean enabled;
        if (setting != null) {
            // Example: a Setting with key k and default true yields true until preferences hold
            // false under k.
            enabled = preferences.getBoolean(setting.key, setting.defaultValue);
        } else {
            // A regime without its own Setting copies the normal regime's preference; build()
            // ensures normal is not null.
            enabled = preferences.getBoolean(config.normal.key, config.normal.defaultValue);
        }
        regimeSettings.cacheValue(regime, config.preferenceName, enabled);
    }

    private void persistEnabled(Class<? extends BaseComponent> serviceClass, boolean enabled) {
        preferences.putBoolean(preferenceKey(serviceClass, "enabled"), enabled);
        // Each flag is committed on its own, so registerServices commits once per component.
        preferences.commitNow();
    }

    private void persistStarted(Class<? extends BaseComponent> serviceClass, boolean started) {
        preferences.putBoolean(preferenceKey(serviceClass, "started"), started);
        preferences.commitNow();
    }

    static final class ServiceState {
        final BaseComponent service;
        /**
         * Starts true, and registerServices overwrites it before any start decision is made.
         */
        boolean enabled = true;
        boolean started;

        ServiceState(BaseComponent service) {
            this.service = service;
        }
    }
}
