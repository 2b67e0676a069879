/*
 * Finds the authentication method text of one loyalty program. It loads all available programs
 * from the repository, flattens the list into single programs, and emits the method of the first
 * program whose own id, or one of whose retailers' ids, matches the given id.
 */
package com.taltatia.zenrorix.external_offers.detail.new_card;

import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgram;
import com.taltatia.zenrorix.api.loyalty_cards.Retailer;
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
        // Ids are compared as strings, so 42 matches a program or retailer whose id is "42". The
        // first match wins, and a program's own id is tested before its retailers.
        final String programId = String.valueOf(loyaltyProgramId);
        // An offer names the loyalty program by its numeric id, which is also the id of the
        // program's retailer (the card is added for that retailer). Fails with
        // NoSuchElementException when no available program has this id.
        return loyaltyCardsRepository.getAllAvailableLoyaltyCards()
                .flatMap(Observable::from)
                .first(loyaltyProgram -> programId.equals(loyaltyProgram.getId()) || hasRetailer(loyaltyProgram, programId))
                .map(loyaltyProgram -> loyaltyProgram.getAuthenticationMethod());
    }

    /**
     * A program whose retailer list is null counts as having no retailers, so this returns false.
     */
    private static boolean hasRetailer(LoyaltyProgram loyaltyProgram, String retailerId) {
        if (loyaltyProgram.getRetailers() != null) {
            for (Retailer retailer : loyaltyProgram.getRetailers()) {
                if (retailerId.equals(retailer.id())) {
                    return true;
                }
            }
        }
        return false;
    }
}
