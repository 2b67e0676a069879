/*
 * Declares the loyalty card data contract: lookups return Observables, while writes return
 * Completables that signal only completion or error.
 */
package com.taltatia.zenrorix.repository.loyalty_cards;

import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgram;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import rx.Completable;
import rx.Observable;

public interface LoyaltyCardsRepository {

    /**
     * Format template whose %s is filled by String.format; a value of 42 gives Loyalty-Cards-42.
     */
    String LOYALTY_CARDS_DATASET = "Loyalty-Cards-%s";
    /**
     * The anonymous TypeToken subclass keeps the generic Map<String, String> type that a class
     * literal would erase, for Gson to use.
     */
    Type LOYALTY_PROGRAMS_TYPE = new TypeToken<Map<String, String>>() {}.getType();
    Type MY_LOYALTY_CARD_TYPE = new TypeToken<LoyaltyCardEntity>() {}.getType();

    Observable<List<LoyaltyProgram>> getAllAvailableLoyaltyCards();
    Observable<LoyaltyCardEntity> getMyNonCustomCard(String loyaltyProgramName, String cognitoId);
    Observable<List<LoyaltyCardEntity>> getMyCardsAfterSync();
    Observable<LoyaltyCardEntity> getMyCard(String id);
    Observable<List<LoyaltyCardEntity>> getMyLocalCards();

    Completable updateMyCard(String cognitoId, LoyaltyCardEntity loyaltyCardEntity);
    Completable deleteMyCard(String cognitoId, long cardId, boolean isCustom);
    Completable addMyCard(String cognitoId, LoyaltyCardEntity loyaltyCardEntity);
    Completable clipCouponToCard(long dateOffset);
}
