/*
 * Supplies the Search.Presenter binding by passing a SearchPresenter from the provider through the
 * module's providesSearchPresenter. get() is the usual path. proxyProvidesSearchPresenter reaches
 * the same module method directly when the caller holds only an untyped presenter object.
 */
package com.taltatia.zenrorix.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This is a Dagger2 generated class
 */
public final class SearchUIModule_ProvidesSearchPresenterFactory
        implements Factory<Search.Presenter> {
    private final SearchUIModule module;
    private final Provider<SearchPresenter> searchPresenterProvider;

    public SearchUIModule_ProvidesSearchPresenterFactory(
            final SearchUIModule module,
            final Provider<SearchPresenter> searchPresenterProvider) {
        assert module != null;
        this.module = module;
        assert searchPresenterProvider != null;
        this.searchPresenterProvider = searchPresenterProvider;
    }

    @Override
    public final Search.Presenter get() {
        // Each get() asks the provider anew, so whether the same presenter comes back depends on
        // the provider's scope. A null from the module fails with NullPointerException.
        return Preconditions.checkNotNull(
                module.providesSearchPresenter(searchPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Search.Presenter> create(
            final SearchUIModule module,
            final Provider<SearchPresenter> searchPresenterProvider) {
        return new SearchUIModule_ProvidesSearchPresenterFactory(module, searchPresenterProvider);
    }

    /**
     * Proxies {@link SearchUIModule#providesSearchPresenter(SearchPresenter)}.
     */
    public static Search.Presenter proxyProvidesSearchPresenter(
            final SearchUIModule instance, final Object searchPresenter) {
        // The cast throws ClassCastException if the argument is not a SearchPresenter. A null
        // argument passes the cast and reaches the module unchanged.
        return instance.providesSearchPresenter((SearchPresenter) searchPresenter);
    }
}
