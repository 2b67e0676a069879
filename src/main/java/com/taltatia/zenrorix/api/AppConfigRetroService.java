/*
 * Retrofit interface that maps a GET of a fixed JSON path to an Observable of the parsed loyalty
 * program list.
 */
package com.taltatia.zenrorix.api;

import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsListApiReponse;

import retrofit2.http.GET;

import rx.Observable;

interface AppConfigRetroService {

	@GET("/mobile-loyalty-programs/loyaltyPrograms.json")
	Observable<LoyaltyProgramsListApiReponse> getAllLoyaltyPrograms();

}
