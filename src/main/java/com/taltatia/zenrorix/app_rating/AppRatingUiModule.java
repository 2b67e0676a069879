/*
 * Binds the presenter interface to the injectable AppRatingPresenter, so any request for
 * AppRating.Presenter receives that class.
 */
package com.taltatia.zenrorix.app_rating;

import dagger.Module;
import dagger.Provides;

@Module
public class AppRatingUiModule
{
    @Provides
    AppRating.Presenter providesAppRatingPresenterImpl(AppRatingPresenter appRatingPresenter) {
        return appRatingPresenter;
    }
}
