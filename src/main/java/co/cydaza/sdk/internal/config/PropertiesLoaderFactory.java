package co.cydaza.sdk.internal.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory whose get() builds a new PropertiesLoader from the Context provider on every
 * call. create() is the only way to make one.
 */
public final class PropertiesLoaderFactory implements Factory<PropertiesLoader> {
    private final Provider<Context> contextProvider;

    @Override
    public final PropertiesLoader get() {
        return new PropertiesLoader(this.contextProvider.get());
    }

    private PropertiesLoaderFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<PropertiesLoader> create(Provider<Context> contextProvider) {
        return new PropertiesLoaderFactory(contextProvider);
    }
}
