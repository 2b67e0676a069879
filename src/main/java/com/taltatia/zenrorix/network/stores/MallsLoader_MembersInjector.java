/*
 * Dagger members injector for MallsLoader. It assigns the mUrlBuilderFactory field from a
 * provider, through injectMembers for a given instance or through the static
 * injectMUrlBuilderFactory. The field must be visible within this package for these assignments to
 * compile.
 */
package com.taltatia.zenrorix.network.stores;

import com.taltatia.common.network.UrlBuilderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallsLoader_MembersInjector implements MembersInjector<MallsLoader> {
    private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;

    public MallsLoader_MembersInjector(Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
        // Runs only when Java assertions are enabled; otherwise a null provider fails at the first
        // injection.
        assert mUrlBuilderFactoryProvider != null;
        this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
    }

    public static MembersInjector<MallsLoader> create(Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
        return new MallsLoader_MembersInjector(mUrlBuilderFactoryProvider);
    }

    @Override
    public final void injectMembers(MallsLoader instance) {
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
    }

    /**
     * Unlike injectMembers, this does not check instance for null first, so a null instance fails
     * with NullPointerException on the assignment.
     */
    public static void injectMUrlBuilderFactory(MallsLoader instance,
            Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
        instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
    }
}
