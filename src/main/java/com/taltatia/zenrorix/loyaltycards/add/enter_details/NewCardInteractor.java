/*
 * Maps the chosen program's view model to a card entity, stores it in the loyalty cards repository
 * under the entity's record id, and then emits that same entity. The mapper and repository come
 * through the injected constructor and never change.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import com.taltatia.zenrorix.loyaltycards.IMyCardMapper;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Turns the entered details into a card and stores it through the repository.
 */
public class NewCardInteractor implements NewCardContract.Interactor {

    private final LoyaltyCardsRepository loyaltyCardsRepository;
    private final IMyCardMapper cardMapper;

    @Inject
    NewCardInteractor(LoyaltyCardsRepository loyaltyCardsRepository, IMyCardMapper cardMapper) {
        this.loyaltyCardsRepository = loyaltyCardsRepository;
        this.cardMapper = cardMapper;
    }

    /**
     * If mapping emits several cards, each is stored and emitted in turn; a failed store ends the
     * stream with that error and the card is not emitted, because andThen subscribes to the
     * emission only after the store completes.
     */
    @Override
    public Observable<LoyaltyCardEntity> addCard(LoyaltyProgramViewModel loyaltyProgramViewModel, boolean isCustomCard) {
        // The card is emitted only after the repository stored it; the record id is its key.
        return cardMapper.mapToAdd(loyaltyProgramViewModel, isCustomCard)
                .flatMap(loyaltyCard -> loyaltyCardsRepository.addMyCard(loyaltyCard.getRecordId(), loyaltyCard)
                        .andThen(Observable.just(loyaltyCard)));
    }
}
