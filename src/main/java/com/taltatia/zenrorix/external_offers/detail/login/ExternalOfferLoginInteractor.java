/*
 * Runs Google sign-in and, once it completes, refreshes the user's loyalty cards and then clears
 * the external-offers cache, all inside the Completable the presenter subscribes to.
 */
package com.taltatia.zenrorix.external_offers.detail.login;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.login.Login;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import javax.inject.Inject;

import rx.Completable;

public class ExternalOfferLoginInteractor implements ExternalOfferLoginContract.Interactor {

    private final Login.Interactor loginInteractor;
    private final LoyaltyCardsRepository loyaltyCardsRepository;
    private final ExternalOffersRepository externalOffersRepository;

    @Inject
    ExternalOfferLoginInteractor(Login.Interactor loginInteractor, LoyaltyCardsRepository loyaltyCardsRepository, ExternalOffersRepository externalOffersRepository) {
        this.loginInteractor = loginInteractor;
        this.loyaltyCardsRepository = loyaltyCardsRepository;
        this.externalOffersRepository = externalOffersRepository;
    }

    @Override
    public Completable googleSignIn() {

        // Both doOnCompleted actions run in order, on the thread that delivers completion, and
        // only after sign-in succeeds; a sign-in error skips them and goes straight to the
        // subscriber.
        return loginInteractor.googleSignIn()
                        .doOnCompleted(() -> loyaltyCardsRepository.getMyCardsAfterSync()
                                        .toBlocking()
                                        .subscribe(loyaltyPrograms -> {
                                            // do nothing.
                                        }, throwable -> {
                                            Hipster.e(throwable);
                                        }))
                        .doOnCompleted(externalOffersRepository::clearCache);

    }

}
