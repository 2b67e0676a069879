/*
 * Builds a Retrofit client against the static web base URL and forwards getAllLoyaltyPrograms to
 * the generated AppConfigRetroService proxy, adding no caching or transformation.
 */
package com.taltatia.zenrorix.api;

import android.content.Context;

import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.zenrorix.api.loyalty_cards.AutoValueAdapterFactory;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsListApiReponse;
import com.google.gson.GsonBuilder;
import com.velmenix.android.R;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class AppConfigApiImpl implements AppConfigApi {

	private final AppConfigRetroService service;

	@Inject
	public AppConfigApiImpl(Context context, TaltatiaHttpClientBuilder taltatiaClientBuilder) {
		// Uses a custom Gson with AutoValueAdapterFactory registered, rather than the default
		// converter, so that factory takes part in parsing the loyalty response.
		GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(new GsonBuilder()
				.registerTypeAdapterFactory(new AutoValueAdapterFactory())
				.create());
		Retrofit retrofit = new Retrofit.Builder()
				.addConverterFactory(gsonConverterFactory)
				.baseUrl(context.getString(R.string.static_web_base_url))
				.client(taltatiaClientBuilder.build())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();

		service = retrofit.create(AppConfigRetroService.class);
	}

	@Override
	public Observable<LoyaltyProgramsListApiReponse> getAllLoyaltyPrograms() {
		// Retrofit Rx observables are cold, so each subscription sends a fresh request.
		return service.getAllLoyaltyPrograms();
	}
}
