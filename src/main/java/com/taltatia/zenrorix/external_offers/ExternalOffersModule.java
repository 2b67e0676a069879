/*
 * Binds each external-offers contract interface to its concrete class by returning the injected
 * implementation unchanged. The contracts cover the list, the header, login, loyalty programs, new
 * card and the detail container. Each method takes the implementation as its only parameter, so
 * the injector must build that class first and then hand it back typed as the interface. Every
 * method except the list presenter carries @ApplicationScope. The
 * ExternalOffersModule_Provides…Factory classes call these methods from their get() methods and
 * throw if a result is null.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerContract;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerInteractor;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerPresenter;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderContract;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderInteractor;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderPresenter;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginContract;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginInteractor;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginPresenter;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsContract;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsInteractor;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsPresenter;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardContract;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardInteractor;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardPresenter;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListContract;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListInteractor;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListPresenter;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListStringsProvider;

/**
 * Dagger module for dependency injection
 */
public class ExternalOffersModule {

    // *********************************************************************************************
    // EXTERNAL OFFERS LIST
    // *********************************************************************************************

    @ApplicationScope
    ExternalOffersListContract.Interactor providesExternalOffersListInteractor(final ExternalOffersListInteractor externalOffersListInteractor) {
        // The argument is returned as is, so the contract type and the concrete
        // ExternalOffersListInteractor resolve to the same object for each call.
        return externalOffersListInteractor;
    }

    ExternalOffersListContract.Presenter providesExternalOffersListPresenter(final ExternalOffersListPresenter externalOffersListPresenter) {
        return externalOffersListPresenter;
    }

    /**
     * Exposes ExternalOffersListStringsProvider through the StringsProvider contract with no
     * wrapping or conversion.
     */
    @ApplicationScope
    ExternalOffersListContract.StringsProvider providesExternalOffersListStringsProvider(final ExternalOffersListStringsProvider externalOffersListStringsProvider) {
        return externalOffersListStringsProvider;
    }

    // *********************************************************************************************
    // EXTERNAL OFFERS DETAILS
    // *********************************************************************************************

    @ApplicationScope
    ExternalOfferHeaderContract.Interactor providesExternalOfferDetailsInteractor(final ExternalOfferHeaderInteractor externalOfferDetailsInteractor) {
        // The method name says Details while its types belong to the header contract.
        // ExternalOffersModule_ProvidesExternalOfferDetailsInteractorFactory calls it by this
        // name, so a rename has to reach that class as well.
        return externalOfferDetailsInteractor;
    }

    /**
     * Pairs with the header interactor above.
     * ExternalOffersModule_ProvidesExternalOfferDetailsPresenterFactory invokes this method and
     * rejects a null return.
     */
    @ApplicationScope
    ExternalOfferHeaderContract.Presenter providesExternalOfferDetailsPresenter(final ExternalOfferHeaderPresenter externalOfferDetailsPresenter) {
        return externalOfferDetailsPresenter;
    }

    // *********************************************************************************************
    // EXTERNAL OFFERS LOGIN
    // *********************************************************************************************

    @ApplicationScope
    ExternalOfferLoginContract.Interactor providesExternalOfferLoginInteractor(final ExternalOfferLoginInteractor externalOfferLoginInteractor) {
        // Passes the login interactor through under its contract type.
        // ExternalOffersModule_ProvidesExternalOfferLoginInteractorFactory calls this method and
        // checks the result for null.
        return externalOfferLoginInteractor;
    }

    /**
     * Same pass-through for the login presenter, used by
     * ExternalOffersModule_ProvidesExternalOfferLoginPresenterFactory.
     */
    @ApplicationScope
    ExternalOfferLoginContract.Presenter providesExternalOfferLoginPresenter(final ExternalOfferLoginPresenter externalOfferLoginPresenter) {
        return externalOfferLoginPresenter;
    }

    // *********************************************************************************************
    // EXTERNAL OFFERS LOYALTY PROGRAMS
    // *********************************************************************************************

    @ApplicationScope
    ExternalOfferLoyaltyProgramsContract.Interactor providesExternalOfferRetailersInteractor(final ExternalOfferLoyaltyProgramsInteractor externalOfferLoyaltyProgramsInteractor) {
        // The method name says Retailers, but the parameter and return types belong to the loyalty
        // programs contract. Callers must use the name as it stands.
        return externalOfferLoyaltyProgramsInteractor;
    }

    /**
     * ExternalOffersModule_ProvidesExternalOfferLoyaltyProgramsPresenterFactory calls this method
     * and wraps the result in a null check.
     */
    @ApplicationScope
    ExternalOfferLoyaltyProgramsContract.Presenter providesExternalOfferLoyaltyProgramsPresenter(final ExternalOfferLoyaltyProgramsPresenter externalOfferLoyaltyProgramsPresenter) {
        return externalOfferLoyaltyProgramsPresenter;
    }

    // *********************************************************************************************
    // EXTERNAL OFFERS NEW CARD
    // *********************************************************************************************

    @ApplicationScope
    ExternalOfferNewCardContract.Interactor providesExternalOfferNewCardInteractor(final ExternalOfferNewCardInteractor externalOfferNewCardInteractor) {
        // Returns the new card interactor as its contract type.
        // ExternalOffersModule_ProvidesExternalOfferNewCardInteractorFactory is the caller.
        return externalOfferNewCardInteractor;
    }

    /**
     * Pass-through for the new card presenter, reached through
     * ExternalOffersModule_ProvidesExternalOfferNewCardPresenterFactory.
     */
    @ApplicationScope
    ExternalOfferNewCardContract.Presenter providesExternalOfferNewCardPresenter(final ExternalOfferNewCardPresenter externalOfferNewCardPresenter) {
        return externalOfferNewCardPresenter;
    }

    // *********************************************************************************************
    // EXTERNAL OFFER DETAIL CONTAINER
    // *********************************************************************************************

    @ApplicationScope
    ExternalOfferDetailContainerContract.Interactor providesExternalOfferDetailContainerInteractor(final ExternalOfferDetailContainerInteractor externalOfferDetailContainerInteractor) {
        // Binds the detail container interactor contract. Its factory throws if this ever returns
        // null.
        return externalOfferDetailContainerInteractor;
    }

    /**
     * Last binding in the module: the detail container presenter, returned unchanged to
     * ExternalOffersModule_ProvidesExternalOfferDetailContainerPresenterFactory.
     */
    @ApplicationScope
    ExternalOfferDetailContainerContract.Presenter providesExternalOfferDetailContainerPresenter(final ExternalOfferDetailContainerPresenter externalOfferDetailContainerPresenter) {
        return externalOfferDetailContainerPresenter;
    }
}
