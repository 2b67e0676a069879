/*
 * Creates ViewTrackingRepositoryImpl instances for Dagger, taking the ViewTrackingApi from its
 * provider each time one is built.
 */
package com.taltatia.zenrorix.tracking.internal;

import com.taltatia.zenrorix.api.tracking.ViewTrackingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewTrackingRepositoryImpl_Factory implements Factory<ViewTrackingRepositoryImpl> {

    private final Provider<ViewTrackingApi> viewTrackingApiProvider;

    public ViewTrackingRepositoryImpl_Factory(Provider<ViewTrackingApi> viewTrackingApiProvider) {
        assert viewTrackingApiProvider != null;
        this.viewTrackingApiProvider = viewTrackingApiProvider;
    }

    @Override
    public ViewTrackingRepositoryImpl get() {
        return new ViewTrackingRepositoryImpl(viewTrackingApiProvider.get());
    }

    public static Factory<ViewTrackingRepositoryImpl> create(Provider<ViewTrackingApi> viewTrackingApiProvider) {
        return new ViewTrackingRepositoryImpl_Factory(viewTrackingApiProvider);
    }

    /**
     * Builds a repository straight from an API instance, with no provider involved; this works
     * because the constructor is package-private and this class shares its package.
     */
    public static ViewTrackingRepositoryImpl newViewTrackingRepositoryImpl(ViewTrackingApi viewTrackingApi) {
        return new ViewTrackingRepositoryImpl(viewTrackingApi);
    }
}
