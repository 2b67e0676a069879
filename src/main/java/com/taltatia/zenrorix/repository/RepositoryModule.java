/*
 * Maps each repository interface onto its concrete implementation through Dagger @Binds
 * declarations, so callers depend only on the interfaces. Each binding is marked
 * @ApplicationScope, so a component of that scope creates one implementation instance and hands
 * the same one to every injection point. No method here has a body. Dagger builds each
 * implementation through that class's own injection setup, such as the constructor factory for the
 * brochures implementation.
 */
package com.taltatia.zenrorix.repository;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepositoryImpl;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepositoryImpl;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.repository.login.CognitoRepositoryImpl;
import com.taltatia.zenrorix.repository.login.GoogleSignInRepository;
import com.taltatia.zenrorix.repository.login.GoogleSignInRepositoryImpl;
import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.taltatia.zenrorix.repository.login.LoginRepositoryImpl;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepositoryImpl;
import com.taltatia.zenrorix.repository.offer_banner.OfferBannerRepository;
import com.taltatia.zenrorix.repository.offer_banner.OfferBannerRepositoryImpl;
import com.taltatia.zenrorix.repository.offers.OffersRepository;
import com.taltatia.zenrorix.repository.offers.OffersRepositoryImpl;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocationRepository;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocationRepositoryImpl;
import com.taltatia.zenrorix.repository.tracking.ViewTrackingRepository;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingRepositoryImpl;

import dagger.Binds;

public abstract class RepositoryModule {

    /**
     * The parameter type decides which class is built, and the return type decides which key it is
     * found under. A second binding for the same return type would clash with this one.
     */
    @Binds @ApplicationScope abstract CognitoRepository provideCognitoRepository(CognitoRepositoryImpl cognitoRepository);

    /**
     * The implementation is imported from the tracking.internal package rather than the repository
     * packages, so moving or renaming it means updating that import too.
     */
    @Binds @ApplicationScope abstract ViewTrackingRepository providesViewTrackingRepository(ViewTrackingRepositoryImpl viewTrackingRepository);
    @Binds @ApplicationScope abstract BrochuresRepository providesBrochuresRepository(BrochuresRepositoryImpl brochuresRepository);
    @Binds @ApplicationScope abstract ExternalOffersRepository providesExternalCouponsRepository(ExternalOffersRepositoryImpl externalOffersRepository);
    @Binds @ApplicationScope abstract OffersRepository providesOffersRepository(OffersRepositoryImpl offersRepository);
    @Binds @ApplicationScope abstract GoogleSignInRepository providesGoogleSignInRepository(GoogleSignInRepositoryImpl googleSignInRepository);
    @Binds @ApplicationScope abstract LoginRepository providesLoginRepository(LoginRepositoryImpl loginRepository);
    @Binds @ApplicationScope abstract LoyaltyCardsRepository providesLoyaltyCardsRepository(LoyaltyCardsRepositoryImpl loyaltyCardsRepository);
    @Binds @ApplicationScope abstract OfferBannerRepository providesOfferBannerRepository(OfferBannerRepositoryImpl offerBannerRepository);
    @Binds @ApplicationScope abstract ShoppingLocationRepository providesShoppingLocationRepository(ShoppingLocationRepositoryImpl shoppingLocationRepository);
}
