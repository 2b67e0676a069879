/*
 * Dagger factory for AdjustEventRegisterer that keeps one provider per constructor argument. On
 * each get() it pulls a value from every provider and passes them to the constructor in parameter
 * order. That constructor registers handlers and subscribes to the event stream, so every get()
 * call on this factory registers a fresh set of handlers with whatever registry the provider
 * returns. The static create method builds the factory from the five providers.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.SystemWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.functions.Action1;

public final class AdjustEventRegisterer_Factory implements Factory<AdjustEventRegisterer> {

    private final Provider<AdjustTracker> adjustTrackerProvider;
    private final Provider<TrackingHandlerRegistry<Action1<TrackingEvent>>> registryProvider;
    private final Provider<TrackingEventNotifier> eventNotifierProvider;
    private final Provider<SettingsStorage> settingsStorageProvider;
    private final Provider<SystemWrapper> systemWrapperProvider;

    /**
     * Each assert checks its provider only when Java assertions are enabled; with them disabled, a
     * null provider is stored and fails only when get() dereferences it.
     */
    public AdjustEventRegisterer_Factory(
            Provider<AdjustTracker> adjustTrackerProvider,
            Provider<TrackingHandlerRegistry<Action1<TrackingEvent>>> registryProvider,
            Provider<TrackingEventNotifier> eventNotifierProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<SystemWrapper> systemWrapperProvider) {
        assert adjustTrackerProvider != null;
        this.adjustTrackerProvider = adjustTrackerProvider;
        assert registryProvider != null;
        this.registryProvider = registryProvider;
        assert eventNotifierProvider != null;
        this.eventNotifierProvider = eventNotifierProvider;
        assert settingsStorageProvider != null;
        this.settingsStorageProvider = settingsStorageProvider;
        assert systemWrapperProvider != null;
        this.systemWrapperProvider = systemWrapperProvider;
    }

    @Override
    public AdjustEventRegisterer get() {
        // The arguments follow the constructor's parameter order: tracker, registry, notifier,
        // settings storage, system wrapper. Any change to the constructor's parameters needs
        // matching changes to this call, the fields, and both factory signatures.
        return new AdjustEventRegisterer(
                adjustTrackerProvider.get(),
                registryProvider.get(),
                eventNotifierProvider.get(),
                settingsStorageProvider.get(),
                systemWrapperProvider.get()
        );
    }

    public static Factory<AdjustEventRegisterer> create(
            Provider<AdjustTracker> adjustTrackerProvider,
            Provider<TrackingHandlerRegistry<Action1<TrackingEvent>>> registryProvider,
            Provider<TrackingEventNotifier> eventNotifierProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<SystemWrapper> systemWrapperProvider
    ) {
        // Only stores the providers; none of them is called until get() runs.
        return new AdjustEventRegisterer_Factory(
                adjustTrackerProvider,
                registryProvider,
                eventNotifierProvider,
                settingsStorageProvider,
                systemWrapperProvider
        );
    }
}
