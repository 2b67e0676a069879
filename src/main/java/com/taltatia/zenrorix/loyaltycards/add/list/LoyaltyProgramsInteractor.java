/*
 * Turns the list screen's requests into repository work. Available programs come straight from the
 * repository. Adding a card first maps the view model into an entity through the card mapper, then
 * stores that entity and emits it once the store has finished.
 */
package com.taltatia.zenrorix.loyaltycards.add.list;

import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgram;
import com.taltatia.zenrorix.loyaltycards.IMyCardMapper;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class LoyaltyProgramsInteractor implements LoyaltyProgramsContract.Interactor {

    private final LoyaltyCardsRepository loyaltyCardsRepository;
    private final IMyCardMapper myCardMapper;

    @Inject
    LoyaltyProgramsInteractor(LoyaltyCardsRepository loyaltyCardsRepository, IMyCardMapper cardMapper) {
        this.loyaltyCardsRepository = loyaltyCardsRepository;
        this.myCardMapper = cardMapper;
    }

    @Override
    public Observable<List<LoyaltyProgram>> getAvailableCards() {
        return loyaltyCardsRepository.getAllAvailableLoyaltyCards();
    }

    @Override
    public Observable<LoyaltyCardEntity> addCard(final LoyaltyProgramViewModel loyaltyProgramViewModel, final boolean customCard) {
        return myCardMapper.mapToAdd(loyaltyProgramViewModel, customCard)
                .flatMap(this::saveCard);
    }

    /**
     * Stores the entity under its own record id; andThen holds back the entity until the save
     * completes, so a failed save reaches the subscriber as an error instead of the entity.
     */
    Observable<LoyaltyCardEntity> saveCard(final LoyaltyCardEntity loyaltyCard) {
        return loyaltyCardsRepository.addMyCard(loyaltyCard.getRecordId(), loyaltyCard)
                .andThen(Observable.just(loyaltyCard));
    }
}
