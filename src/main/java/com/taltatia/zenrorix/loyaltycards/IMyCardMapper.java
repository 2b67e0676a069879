/*
 * Declares the two conversions of loyalty cards, each delivered as an rx Observable rather than as
 * a plain value.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;

import rx.Observable;

/**
 * Converts between stored loyalty cards and their view models.
 */
public interface IMyCardMapper {

    /**
     * Turns one stored card into the view model that the card list shows.
     */
    Observable<MyCardViewModel> map(LoyaltyCardEntity loyaltyCard);

    /**
     * Builds the card to store for a program the user entered a number for; custom marks a card
     * that belongs to no loyalty program.
     */
    Observable<LoyaltyCardEntity> mapToAdd(LoyaltyProgramViewModel loyaltyProgramViewModel, boolean custom);
}
