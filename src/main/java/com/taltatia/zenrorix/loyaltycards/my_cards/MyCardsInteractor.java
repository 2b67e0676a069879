/*
 * Gives the my-cards screen loyalty cards from the repository, either the local ones or those
 * returned after a sync. Each list keeps only cards that have a card number and, when the
 * program's isCustom() is 0, an image URL, and is then sorted by program name. Deletion is passed
 * straight to the repository.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

import timber.log.Timber;

public class MyCardsInteractor implements MyCardsContract.Interactor {

    private final LoyaltyCardsRepository repository;

    @Inject
    MyCardsInteractor(LoyaltyCardsRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<List<LoyaltyCardEntity>> getMyLocalLoyaltyCards() {
        // Each emitted list is split into single cards, filtered, sorted and gathered again.
        // toList emits one list, and only after the source completes.
        return repository.getMyLocalCards()
                .flatMap(Observable::from)
                .filter(this::isValid)
                .sorted(this::sortAlphabeticallyByName)
                .toList();
    }

    @Override
    public Observable<List<LoyaltyCardEntity>> getMyLoyaltyCardsAfterSync() {
        return repository.getMyCardsAfterSync()
                .flatMap(Observable::from)
                .filter(this::isValid)
                .sorted(this::sortAlphabeticallyByName)
                .toList();
    }

    @Override
    public Completable deleteMyCard(String cardRecordId, long retailerId, boolean isCustom) {
        return repository.deleteMyCard(cardRecordId, retailerId, isCustom);
    }

    final boolean isValid(LoyaltyCardEntity loyaltyCard) {
        return isLoyaltyImageUrlPresent(loyaltyCard)
                && isCardNumberPresent(loyaltyCard);
    }

    /**
     * String.compareTo compares by character code and is case-sensitive, so "Zeta" sorts before
     * "apple".
     */
    final int sortAlphabeticallyByName(LoyaltyCardEntity card1, LoyaltyCardEntity card2) {
        return card1.getLoyaltyProgram().getLoyaltyProgramName()
                .compareTo(card2.getLoyaltyProgram().getLoyaltyProgramName());
    }

    private boolean isLoyaltyImageUrlPresent(LoyaltyCardEntity loyaltyCard) {
        boolean result = true;
        // Only programs whose isCustom() returns 0 need an image URL. A URL of "  " trims to
        // length 0, so the card is dropped and logged.
        if (loyaltyCard.getLoyaltyProgram().isCustom() == 0
                && loyaltyCard.getLoyaltyProgram().getImageUrl().trim().length() == 0) {
            // invalid card
            result = false;
            Timber.e("Invalid card! \n %s", loyaltyCard.toString());
        }

        return result;
    }

    private boolean isCardNumberPresent(LoyaltyCardEntity loyaltyCard) {
        // A null, empty or all-space number fails, so a card numbered "  " is filtered out.
        String cardNo = loyaltyCard.getCardNumber();
        return cardNo != null && cardNo.trim().length() > 0;
    }
}
