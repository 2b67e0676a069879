/*
 * Connects the card-editing screen to LoyaltyCardsRepository, and holds no state besides the
 * repository. It finds a program's authentication method among all available programs, turns an
 * edited MyCardViewModel into a LoyaltyCardEntity with a nested LoyaltyProgramEntity, and passes
 * deletes straight through.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.edit;

import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgram;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyProgramEntity;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

/**
 * Reads a card's program details and writes its changes through the repository.
 */
public class EditMyCardInteractor implements EditMyCardContract.Interactor {

    private final LoyaltyCardsRepository loyaltyCardsRepository;

    @Inject
    EditMyCardInteractor(LoyaltyCardsRepository loyaltyCardsRepository) {
        this.loyaltyCardsRepository = loyaltyCardsRepository;
    }

    /**
     * Each list the repository emits is flattened into single programs. The first program whose
     * non-null id equals loyaltyProgramId ends the stream, and its authentication method is
     * emitted. A null loyaltyProgramId therefore never matches.
     */
    @Override
    public Observable<String> getAuthenticationMethodText(final String loyaltyProgramId) {
        // Fails with NoSuchElementException when no available program has this id.
        return loyaltyCardsRepository.getAllAvailableLoyaltyCards()
                .flatMap(Observable::from)
                .first(loyaltyProgram -> loyaltyProgram.getId() != null && loyaltyProgram.getId().equals(loyaltyProgramId))
                .map(LoyaltyProgram::getAuthenticationMethod);
    }

    /**
     * The isCustomCard boolean becomes the entity's IS_CUSTOM or IS_NOT_CUSTOM constant, and the
     * view model's name becomes the program name. Every other field is copied across unchanged.
     */
    @Override
    public Completable updateMyCard(MyCardViewModel myCard) {
        // The card keeps its record id, so the stored card is replaced rather than added.
        LoyaltyCardEntity changedCard = new LoyaltyCardEntity.Builder()
                .recordId(myCard.recordId())
                .cardNumber(myCard.cardNumber())
                .barcodeFormat(myCard.barcodeFormat())
                .loyaltyProgram(new LoyaltyProgramEntity.Builder()
                        .loyaltyProgramId(myCard.loyaltyProgramId())
                        .loyaltyProgramName(myCard.name())
                        .isCustom(myCard.isCustomCard() ? LoyaltyProgramEntity.IS_CUSTOM : LoyaltyProgramEntity.IS_NOT_CUSTOM)
                        .imageUrl(myCard.imageUrl())
                        .imageBgColor(myCard.imageBgColor())
                        .authenticationMethod(myCard.authenticationMethod())
                        .retailers(myCard.retailers())
                        .build())
                .build();
        // The same record id is used both inside the entity and as the key, so the two always
        // agree.
        return loyaltyCardsRepository.updateMyCard(myCard.recordId(), changedCard);
    }

    /**
     * All three arguments go to the repository unchanged; nothing is checked here.
     */
    @Override
    public Completable deleteMyCard(String cardRecordId, long retailerId, boolean isCustomCard) {
        return loyaltyCardsRepository.deleteMyCard(cardRecordId, retailerId, isCustomCard);
    }
}
