/*
 * Binds the search contract interfaces to their concrete classes for dependency injection. Each
 * provides method returns the injected instance unchanged, so how the object is built and scoped
 * is decided by the concrete class, not here.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.zenrorix.search.offers.OfferSearchContract;
import com.taltatia.zenrorix.search.offers.OfferSearchPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Module that provides dependencies related to the presentation layer of search
 */
@Module
public class SearchUIModule {

    @Provides
    public Search.Interactor providesSearchInteractor(SearchInteractor searchInteractor) {
        return searchInteractor;
    }

    @Provides
    public Search.Presenter providesSearchPresenter(SearchPresenter searchPresenter) {
        return searchPresenter;
    }

    @Provides
    public Search.BasePresenter providesSearchMainPresenter(SearchBasePresenter searchPresenter) {
        return searchPresenter;
    }

    /**
     * OfferSearchContract.Presenter is bound to OfferSearchPresenter in the same way as the search
     * bindings above.
     */
    @Provides
    public OfferSearchContract.Presenter providesSioSearchPresenter(OfferSearchPresenter sioSearchPresenter) {
        return sioSearchPresenter;
    }

}
