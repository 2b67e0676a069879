package co.cydaza.sdk.internal.events;

import android.content.Context;

import co.cydaza.sdk.internal.config.PrefsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityProviderFactory implements Factory<IdentityProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<PrefsStore> prefsProvider;

    @Override
    public final IdentityProvider get() {
        return new IdentityProvider(this.contextProvider.get(), this.prefsProvider.get());
    }

    private IdentityProviderFactory(Provider<Context> contextProvider, Provider<PrefsStore> prefsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static Factory<IdentityProvider> create(Provider<Context> contextProvider, Provider<PrefsStore> prefsProvider) {
        return new IdentityProviderFactory(contextProvider, prefsProvider);
    }
}
