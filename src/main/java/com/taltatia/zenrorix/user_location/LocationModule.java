/*
 * Binds the Location.Presenter and Location.Interactor interfaces to LocationPresenter and
 * LocationInteractor, returning the injected instance unchanged.
 */
package com.taltatia.zenrorix.user_location;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationModule {

    @Provides
    Location.Presenter provideLocationPresenter(LocationPresenter impl) {
        return impl;
    }

    @Provides
    Location.Interactor provideLocationInteractor(LocationInteractor impl) {
        return impl;
    }
}
