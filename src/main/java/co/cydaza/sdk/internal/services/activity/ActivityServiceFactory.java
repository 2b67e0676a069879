package co.cydaza.sdk.internal.services.activity;

import android.content.Context;

import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.config.PrefsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityServiceFactory implements Factory<ActivityService> {
    private final Provider<Context> contextProvider;
    private final Provider<ConnectionState> permissionsProvider;
    private final Provider<PrefsStore> prefsProvider;

    @Override
    public final ActivityService get() {
        return new ActivityService(this.contextProvider.get(), this.permissionsProvider.get(), this.prefsProvider.get());
    }

    private ActivityServiceFactory(Provider<Context> contextProvider, Provider<ConnectionState> permissionsProvider, Provider<PrefsStore> prefsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static Factory<ActivityService> create(Provider<Context> contextProvider, Provider<ConnectionState> permissionsProvider, Provider<PrefsStore> prefsProvider) {
        return new ActivityServiceFactory(contextProvider, permissionsProvider, prefsProvider);
    }
}
