package com.taltatia.zenrorix.cards;

import dagger.Module;
import dagger.Provides;

@Module
public class ZenrorixCardsModule {

    /**
     * Binds the implementation to the CardFavoriteBinder interface.
     */
    @Provides
    public CardFavoriteBinder providesCardFavoriteBinder(CardFavoriteBinderImpl implementation) {
        // Dagger builds the implementation through its @Inject constructor. There is no scope, so
        // each request gets a new instance.
        return implementation;
    }

}
