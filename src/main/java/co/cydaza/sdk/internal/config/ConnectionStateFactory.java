package co.cydaza.sdk.internal.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionStateFactory implements Factory<ConnectionState> {
    private final Provider<Context> contextProvider;

    @Override
    public final ConnectionState get() {
        return new ConnectionState(this.contextProvider.get());
    }

    private ConnectionStateFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<ConnectionState> create(Provider<Context> contextProvider) {
        return new ConnectionStateFactory(contextProvider);
    }
}
