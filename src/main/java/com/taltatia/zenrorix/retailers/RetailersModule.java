/*
 * Maps the Presenter and Interactor interfaces to RetailersPresenter and RetailersInteractor, so
 * code that asks for either interface receives the matching class.
 */
package com.taltatia.zenrorix.retailers;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the retailers screen's presenter and interactor implementations.
 */
@Module
public class RetailersModule {

    @Provides
    Retailers.Presenter provideRetailersPresenter(final RetailersPresenter impl) {
        return impl;
    }

    @Provides
    Retailers.Interactor provideRetailersInteractor(final RetailersInteractor impl) {
        return impl;
    }
}
