/*
 * Loads one loyalty card as a view model for the detail screen, and reports whether external
 * offers are enabled. Both lookups pass the repository's entity stream through the injected mapper
 * with flatMap, so any observable the mapper returns for an entity is merged into the result.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import com.taltatia.zenrorix.loyaltycards.IMyCardMapper;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Holds only its injected collaborators and keeps no per-call state.
 */
public class MyCardDetailInteractor implements MyCardDetailContract.Interactor {
    private final LoyaltyCardsRepository loyaltyCardsRepository;
    private final ExternalOffersRepository externalOffersRepository;
    private IMyCardMapper myCardMapper;

    @Inject
    MyCardDetailInteractor(final LoyaltyCardsRepository loyaltyCardsRepository,
                           final ExternalOffersRepository externalOffersRepository,
                           final IMyCardMapper cardMapper) {
        this.loyaltyCardsRepository = loyaltyCardsRepository;
        this.externalOffersRepository = externalOffersRepository;
        this.myCardMapper = cardMapper;
    }

    @Override
    public Observable<MyCardViewModel> getMyCard(final String id) {
        Observable<LoyaltyCardEntity> myCard = loyaltyCardsRepository.getMyCard(id);
        // flatMap is needed because map returns an Observable per entity, not a plain value; a
        // repository error skips the mapper and reaches the subscriber.
        return myCard.flatMap(myCardMapper::map);
    }

    @Override
    public Observable<MyCardViewModel> getMyNonCustomCard(final String cardNumber,
                                                          final String loyaltyProgramId) {
        // Finds the card by number and program instead of by id; mapping works as in getMyCard.
        return loyaltyCardsRepository.getMyNonCustomCard(cardNumber, loyaltyProgramId)
                .flatMap(myCardMapper::map);
    }

    @Override
    public boolean isExternalOffersEnabled() {
        // Asked of the repository on every call; nothing is cached here.
        return externalOffersRepository.isFeatureEnabled();
    }
}
