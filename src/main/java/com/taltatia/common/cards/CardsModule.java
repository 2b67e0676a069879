/*
 * Dagger module that binds each card binder interface to its implementation class, so requests for
 * an interface receive an instance built by the implementation's own injection.
 */
package com.taltatia.common.cards;

import dagger.Module;
import dagger.Provides;

@Module
public class CardsModule {

    /**
     * Returns its argument unchanged; whether it is a new or a reused instance depends on the
     * implementation's provider.
     */
    @Provides
    public BrochureCardBinder providesBrochureCardBinder(BrochureCardBinderImpl brochureCardBinderImpl) {
        return brochureCardBinderImpl;
    }

    @Provides
    public MultiplePreviewsBrochureCardBinder providesMultiplePreviewsBrochureCardBinder(MultiplePreviewsBrochureCardBinderImpl multiplePreviewsBrochureCardBinderImpl) {
        return multiplePreviewsBrochureCardBinderImpl;
    }

    @Provides
    public CardDistanceBinder providesCardDistanceBinder(CardDistanceBinderImpl implementation) {
        return implementation;
    }

    @Provides
    public CardLocationInfoBinder providesCardLocationInfoBinder(CardLocationInfoBinderImpl implementation) {
        return implementation;
    }
}
