/*
 * Supplies UrlBuilderFactoryImpl through Dagger's Factory interface, taking the Context from a
 * Provider on each get() and building a new instance every time.
 */
package com.taltatia.common.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlBuilderFactoryImpl_Factory implements Factory<UrlBuilderFactoryImpl> {
    private final Provider<Context> contextProvider;

    public UrlBuilderFactoryImpl_Factory(
            Provider<Context> contextProvider) {  
        // Checked only when assertions are enabled; otherwise a null provider is stored as is.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public final UrlBuilderFactoryImpl get() {  
        // No caching here: two get() calls give two separate factory objects.
        return new UrlBuilderFactoryImpl(
                contextProvider.get());
    }

    public static Factory<UrlBuilderFactoryImpl> create(
            Provider<Context> contextProvider) {  
        return new UrlBuilderFactoryImpl_Factory(contextProvider);
    }

    /** Proxies {@code UrlBuilderFactoryImpl(Context context)}. */
    public static UrlBuilderFactoryImpl newUrlBuilderFactoryImpl(Context context) {  
        // Builds directly from a given Context, with no Provider involved.
        return new UrlBuilderFactoryImpl(context);
    }
}
