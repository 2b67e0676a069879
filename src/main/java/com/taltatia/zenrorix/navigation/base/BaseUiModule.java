/*
 * Maps the concrete presenter, interactor and feature-hint implementations to the interfaces the
 * rest of the UI asks for. Each method returns its argument unchanged, so the implementation's own
 * construction decides how it is built. The matching BaseUiModule_Provides...Factory classes call
 * these methods and throw if a result is null.
 */
package com.taltatia.zenrorix.navigation.base;

import com.taltatia.zenrorix.brochures.Brochures;
import com.taltatia.zenrorix.brochures.BrochuresPresenter;
import com.taltatia.zenrorix.feature_hint.FeatureHintBuilder;
import com.taltatia.zenrorix.feature_hint.FeatureHintBuilderImpl;
import com.taltatia.zenrorix.feature_hint.FeatureHintManager;
import com.taltatia.zenrorix.feature_hint.FeatureHintManagerImpl;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfContract;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfInteractor;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfPresenter;
import com.taltatia.zenrorix.shelf.Shelf;
import com.taltatia.zenrorix.shelf.ShelfInteractor;
import com.taltatia.zenrorix.shelf.ShelfPresenter;

@SuppressWarnings("unused")
public class BaseUiModule {
    public Base.Presenter providesBasePresenter(BasePresenter basePresenter) {
        return basePresenter;
    }

    public Shelf.Presenter providesShelfPresenter(ShelfPresenter shelfPresenter) {
        return shelfPresenter;
    }

    /**
     * Package-private methods return their argument just as the public ones do; visibility only
     * limits which classes may call them directly.
     */
    Shelf.Interactor providesShelfInteractor(ShelfInteractor impl) {
        return impl;
    }

    public SeasonalShelfContract.Presenter providesSeasonalShelfPresenter(SeasonalShelfPresenter seasonalShelfPresenter) {
        return seasonalShelfPresenter;
    }

    SeasonalShelfContract.Interactor providesSeasonalShelfInteractor(SeasonalShelfInteractor impl) {
        return impl;
    }

    Brochures.Presenter providesBrochuresPresenter(BrochuresPresenter impl) {
        return impl;
    }

    FeatureHintManager providesFeatureHintManager(FeatureHintManagerImpl impl) {
        return impl;
    }

    FeatureHintBuilder providesFeatureHintBuilder(FeatureHintBuilderImpl impl) {
        return impl;
    }
}
