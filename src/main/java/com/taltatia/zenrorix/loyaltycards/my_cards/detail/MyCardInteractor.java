/*
 * Supplies a MyCardViewModel for one card, either by id from the loyalty cards repository or by
 * searching the cards returned after a sync for a matching number and program id. Both paths map
 * the repository entity through the same MyCardMapper. Clearing the cache is passed on to the
 * external offers repository.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import com.taltatia.zenrorix.loyaltycards.MyCardMapper;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepositoryImpl;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;

public class MyCardInteractor implements MyCardContract.Interactor {

    private final LoyaltyCardsRepository loyaltyCardsRepository;
    private final ExternalOffersRepositoryImpl externalOffersRepository;
    private final MyCardMapper myCardMapper;

    @Inject
    MyCardInteractor(LoyaltyCardsRepository myCardRepository, ExternalOffersRepositoryImpl externalOffersRepository){
        this.loyaltyCardsRepository = myCardRepository;
        this.externalOffersRepository = externalOffersRepository;
        // The mapper is created here, not injected, so each interactor has its own instance.
        this.myCardMapper = new MyCardMapper();
    }

    @Override
    public Observable<MyCardViewModel> getMyCard(String myCardId) {
        // The mapper's map returns an Observable, so flatMap replaces each emitted entity with the
        // models it maps to.
        return loyaltyCardsRepository.getMyCard(myCardId).flatMap(myCardMapper::map);
    }

    @Override
    public void clearCache() {
        externalOffersRepository.clearCache();
    }

    @Override
    public Single<MyCardViewModel> getMyCardAfterSync(final String loyaltyCardNumber, final String loyaltyProgramId) {

        // Each synced list is flattened into single entities, and first(predicate) takes the first
        // card whose number and program id both match, then unsubscribes. If the source completes
        // with no match, first emits NoSuchElementException. toSingle errors if mapping yields no
        // item or more than one.
        return loyaltyCardsRepository.getMyCardsAfterSync()
                .flatMap(Observable::from)
                .first(loyaltyCardEntity ->
                        loyaltyCardEntity.getCardNumber().equals(loyaltyCardNumber)
                                && loyaltyCardEntity.getLoyaltyProgram().getLoyaltyProgramId().equals(loyaltyProgramId)
                )
                .flatMap(myCardMapper::map)
                .toSingle();
    }

}
