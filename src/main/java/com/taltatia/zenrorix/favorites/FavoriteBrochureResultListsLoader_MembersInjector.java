/*
 * Sets the mUrlBuilderFactory field of a FavoriteBrochureResultListsLoader from a provider.
 * injectMembers rejects a null instance first, while the static injectMUrlBuilderFactory writes
 * the field directly. Each call asks the provider again.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.common.network.UrlBuilderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteBrochureResultListsLoader_MembersInjector
        implements MembersInjector<FavoriteBrochureResultListsLoader> {
    private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;

    public FavoriteBrochureResultListsLoader_MembersInjector(
            Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
        // Runs only when Java assertions are enabled.
        assert mUrlBuilderFactoryProvider != null;
        this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
    }

    public static MembersInjector<FavoriteBrochureResultListsLoader> create(
            Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
        return new FavoriteBrochureResultListsLoader_MembersInjector(mUrlBuilderFactoryProvider);
    }

    @Override
    public final void injectMembers(FavoriteBrochureResultListsLoader instance) {
        // A null instance fails with an explicit message before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether loaders share one factory depends on how the provider is scoped.
        instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
    }

    public static void injectMUrlBuilderFactory(
            FavoriteBrochureResultListsLoader instance,
            Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
        instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
    }
}
