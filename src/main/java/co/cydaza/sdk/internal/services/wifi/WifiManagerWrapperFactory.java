/*
 * Creates a WifiManagerWrapper from a context provider. create is the only path in, and each get()
 * builds a new wrapper around whatever context the provider returns at that moment.
 */
package co.cydaza.sdk.internal.services.wifi;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiManagerWrapperFactory implements Factory<WifiManagerWrapper> {
    private final Provider<Context> contextProvider;

    @Override
    public final WifiManagerWrapper get() {
        return new WifiManagerWrapper(this.contextProvider.get());
    }

    private WifiManagerWrapperFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<WifiManagerWrapper> create(Provider<Context> contextProvider) {
        return new WifiManagerWrapperFactory(contextProvider);
    }
}
