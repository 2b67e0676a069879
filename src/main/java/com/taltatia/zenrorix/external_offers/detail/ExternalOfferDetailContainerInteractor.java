/*
 * Answers the offer detail screen's data questions by delegating to two repositories.
 * hasLoyaltyCard flattens the locally stored cards, drops custom ones and cards whose program
 * lists no retailer with the given id, collects the rest and emits whether any remain. Login state
 * comes from LoginRepository, and clipping is passed straight to LoyaltyCardsRepository.
 */
package com.taltatia.zenrorix.external_offers.detail;

import com.taltatia.zenrorix.api.loyalty_cards.Retailer;
import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;

public class ExternalOfferDetailContainerInteractor implements ExternalOfferDetailContainerContract.Interactor {

    private final LoyaltyCardsRepository loyaltyCardsRepository;
    private final LoginRepository loginRepository;

    @Inject
    ExternalOfferDetailContainerInteractor(
            LoyaltyCardsRepository loyaltyCardsRepository,
            LoginRepository loginRepository) {
        this.loyaltyCardsRepository = loyaltyCardsRepository;
        this.loginRepository = loginRepository;
    }


    @Override
    public Observable<Boolean> hasLoyaltyCard(final long retailerId) {
        // Example: card A has isCustom 1, and card B has isCustom 0 with retailer ids "7" and
        // "12". For retailerId 12, A is dropped and B kept, so toList yields one card and true is
        // emitted. With no cards left, the empty list gives false. toList emits only after the
        // source completes, so a source that never completes never answers.
        return loyaltyCardsRepository.getMyLocalCards()
                .flatMap(Observable::from)
                .filter(this::filterOutCustomCards)
                .filter(filterOutCardsNotMatchingRetailer(retailerId))
                .toList()
                .flatMap(loyaltyCards -> Observable.just(loyaltyCards.size() > 0));
    }

    @Override
    public boolean isLoggedIn() {
        return loginRepository.isLoggedIn();
    }

    @Override
    public Completable clipCoupon(long offerId) {
        return loyaltyCardsRepository.clipCouponToCard(offerId);
    }

    /**
     * Returns true to keep a card, and keeps it only when its program is present and isCustom() is
     * exactly 0; a card with no program is dropped.
     */
    final boolean filterOutCustomCards(LoyaltyCardEntity loyaltyCard) {
        return loyaltyCard.getLoyaltyProgram() != null && loyaltyCard.getLoyaltyProgram().isCustom() == 0;
    }

    private Func1<LoyaltyCardEntity, Boolean> filterOutCardsNotMatchingRetailer(final long retailerId) {
        // The lambda captures retailerId and keeps a card as soon as any retailer of its program
        // matches. A card with no program is rejected.
        return loyaltyCard -> {
            if (loyaltyCard.getLoyaltyProgram() != null) {
                for (Retailer retailer : loyaltyCard.getLoyaltyProgram().getRetailers()) {
                    // Retailer ids are strings parsed on each comparison; a non-numeric id throws
                    // NumberFormatException, which ends the hasLoyaltyCard stream with an error.
                    if (Long.parseLong(retailer.id()) == retailerId) {
                        return true;
                    }
                }
            }

            return false;
        };
    }
}
