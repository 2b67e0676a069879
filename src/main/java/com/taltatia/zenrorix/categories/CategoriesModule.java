/*
 * Binds the Categories.Presenter and Categories.Interactor interfaces to their concrete classes
 * for Dagger, returning each injected instance unchanged.
 */
package com.taltatia.zenrorix.categories;

import dagger.Module;
import dagger.Provides;

@Module
public class CategoriesModule {

    @Provides
    Categories.Presenter provideCategoriesPresenter(CategoriesPresenter impl) {
        return impl;
    }

    @Provides
    Categories.Interactor provideCategoriesInteractor(CategoriesInteractor impl) {
        return impl;
    }
}
