/*
 * Implements the loyalty-program API on a Retrofit service that the constructor builds once. Each
 * call forwards to the service and routes any failure through remapToApiExceptionIfPossible. That
 * method wraps the failure in ApiException, together with an ErrorResponse parsed from the HTTP
 * error body when there is one. The skipService flag is checked in the constructor and by add and
 * delete; when set, those two calls complete at once without a request.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.common.network.LoyaltyProgramsHeaderInterceptor;
import com.taltatia.zenrorix.api.ErrorResponse;
import com.taltatia.zenrorix.api.ErrorResponseUnavailable;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Completable;

public class LoyaltyProgramsApiImpl implements LoyaltyProgramsApi {

    private boolean skipService = false;
    private LoyaltyProgramsRetroService service;

    @Inject
    public LoyaltyProgramsApiImpl(BaseUrlProvider baseUrlProvider,
                                  TaltatiaHttpClientBuilder taltatiaHttpClientBuilder,
                                  LoyaltyProgramsHeaderInterceptor headersInterceptor) {
        // AutoValueAdapterFactory affects only the bodies Retrofit converts; the error-body
        // parsing below uses a separate default Gson.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new AutoValueAdapterFactory())
                .create();
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(gsonConverterFactory)
                .baseUrl(baseUrlProvider.getContentV2ApiUrl())
                .client(taltatiaHttpClientBuilder.getOkhttpClientBuilder()
                        .addInterceptor(headersInterceptor)
                        .build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        if (!skipService) {
            service = retrofit.create(LoyaltyProgramsRetroService.class);
        }
    }

    @Override
    public Completable addLoyaltyProgram(String userToken, long merchantId, String cardId) {
        // defer creates the completed Completable at subscription time; errors from the real call
        // are replaced with an ApiException.
        return skipService ? Completable.defer(() -> Completable.complete()) : service.addLoyaltyProgram(userToken, new LoyaltyProgramRequest(merchantId, cardId))
                .onErrorResumeNext(this::remapToApiExceptionIfPossible);
    }

    @Override
    public Completable deleteLoyaltyProgram(String userToken, long merchantProgramId) {
        return skipService ? Completable.defer(() -> Completable.complete()) : service.deleteLoyaltyProgram(userToken, merchantProgramId)
                .onErrorResumeNext(this::remapToApiExceptionIfPossible);
    }

    @Override
    public Completable clipCoupon(String userToken, long couponId) {
        return service.clipCoupon(userToken, couponId)
                .onErrorResumeNext(this::remapToApiExceptionIfPossible);
    }

    /**
     * Every error becomes an ApiException. Only an HttpException carries a response whose body can
     * be parsed; any other error gets ErrorResponseUnavailable.
     */
    final Completable remapToApiExceptionIfPossible(Throwable throwable) {
        ErrorResponse errorResponse = new ErrorResponseUnavailable();
        if (throwable instanceof HttpException) {
            errorResponse = parseErrorResponse(throwable);
        }
        return Completable.error(new ApiException(throwable, errorResponse));
    }

    /**
     * Any failure while reading or parsing the body, such as malformed JSON, is logged and yields
     * ErrorResponseUnavailable. An empty body makes Gson return null, which also maps to
     * unavailable.
     */
    private ErrorResponse parseErrorResponse(Throwable throwable) {
        ErrorResponse errorResponse = new ErrorResponseUnavailable();
        try {
            HttpException error = (HttpException) throwable;
            ErrorResponse parsed = new Gson().fromJson(error.response().errorBody().string(), ErrorResponse.class);
            if (parsed != null) {
                errorResponse = parsed;
            }
        } catch (Exception e) {
            Hipster.e(e);
        }
        return errorResponse;
    }
}
