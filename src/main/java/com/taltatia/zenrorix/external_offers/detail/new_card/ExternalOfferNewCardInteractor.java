package com.taltatia.zenrorix.external_offers.detail.new_card;

import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Looks up what a loyalty program asks its card holders to enter.
 */
public class ExternalOfferNewCardInteractor implements ExternalOfferNewCardContract.Interactor {

    private final LoyaltyCardsRepository loyaltyCardsRepository;

    @Inject
    ExternalOfferNewCardInteractor(LoyaltyCardsRepository loyaltyCardsRepository) {
        this.loyaltyCardsRepository = loyaltyCardsRepository;
    }

    @Override
    public Observable<String> getAuthenticationText(long loyaltyProgramId) {
        final String programId = String.valueOf(loyaltyProgramId);
        // Fails with NoSuchElementException when no available program has this id.
        return loyaltyCardsRepository.getAllAvailableLoyaltyCards()
                .flatMap(Observable::from)
                .first(loyaltyProgram -> programId.equals(loyaltyProgram.getId()))
                .map(loyaltyProgram -> loyaltyProgram.getAuthenticationMethod());
    }
}
