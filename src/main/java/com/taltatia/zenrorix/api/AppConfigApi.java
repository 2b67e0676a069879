/*
 * Declares one call that emits the loyalty program list as an rx Observable.
 */
package com.taltatia.zenrorix.api;

import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsListApiReponse;

import rx.Observable;

public interface AppConfigApi {

	Observable<LoyaltyProgramsListApiReponse> getAllLoyaltyPrograms();
}
