/*
 * Supplies LoyaltyCardsRepositoryImpl for Dagger from five providers. Each get() pulls a fresh
 * value from every provider and hands them to the constructor, so each call yields a separate
 * repository. create wraps the providers in a factory for the dependency graph, while
 * newLoyaltyCardsRepositoryImpl constructs directly from ready instances without providers.
 */
package com.taltatia.zenrorix.repository.loyalty_cards;

import android.content.Context;

import com.taltatia.zenrorix.api.AppConfigApi;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApi;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.login.CognitoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyCardsRepositoryImpl_Factory implements Factory<LoyaltyCardsRepositoryImpl> {
  /**
   * Providers are held, not their values, so each dependency is resolved anew on every get().
   */
  private final Provider<CognitoRepository> cognitoRepositoryProvider;

  private final Provider<ExternalOffersRepository> externalOffersRepositoryProvider;

  private final Provider<LoyaltyProgramsApi> loyaltyProgramsApiProvider;

  private final Provider<AppConfigApi> appConfigApiProvider;

  private final Provider<Context> contextProvider;

  public LoyaltyCardsRepositoryImpl_Factory(
      Provider<CognitoRepository> cognitoRepositoryProvider,
      Provider<ExternalOffersRepository> externalOffersRepositoryProvider,
      Provider<LoyaltyProgramsApi> loyaltyProgramsApiProvider,
      Provider<AppConfigApi> appConfigApiProvider,
      Provider<Context> contextProvider) {
    // These asserts act only with assertions enabled; otherwise a null provider is kept and throws
    // a NullPointerException when get() dereferences it.
    assert cognitoRepositoryProvider != null;
    this.cognitoRepositoryProvider = cognitoRepositoryProvider;
    assert externalOffersRepositoryProvider != null;
    this.externalOffersRepositoryProvider = externalOffersRepositoryProvider;
    assert loyaltyProgramsApiProvider != null;
    this.loyaltyProgramsApiProvider = loyaltyProgramsApiProvider;
    assert appConfigApiProvider != null;
    this.appConfigApiProvider = appConfigApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoyaltyCardsRepositoryImpl get() {
    // Argument order must match the constructor: Cognito, external offers, programs API, app
    // config, then the Android Context.
    return new LoyaltyCardsRepositoryImpl(
        cognitoRepositoryProvider.get(),
        externalOffersRepositoryProvider.get(),
        loyaltyProgramsApiProvider.get(),
        appConfigApiProvider.get(),
        contextProvider.get());
  }

  public static Factory<LoyaltyCardsRepositoryImpl> create(
      Provider<CognitoRepository> cognitoRepositoryProvider,
      Provider<ExternalOffersRepository> externalOffersRepositoryProvider,
      Provider<LoyaltyProgramsApi> loyaltyProgramsApiProvider,
      Provider<AppConfigApi> appConfigApiProvider,
      Provider<Context> contextProvider) {
    // Returns a new factory each call; it holds the providers and builds no repository until
    // get().
    return new LoyaltyCardsRepositoryImpl_Factory(
        cognitoRepositoryProvider,
        externalOffersRepositoryProvider,
        loyaltyProgramsApiProvider,
        appConfigApiProvider,
        contextProvider);
  }

  public static LoyaltyCardsRepositoryImpl newLoyaltyCardsRepositoryImpl(
      CognitoRepository cognitoRepository,
      ExternalOffersRepository externalOffersRepository,
      LoyaltyProgramsApi loyaltyProgramsApi,
      AppConfigApi appConfigApi,
      Context context) {
    // Bypasses providers entirely; callers supply every dependency themselves.
    return new LoyaltyCardsRepositoryImpl(
        cognitoRepository,
        externalOffersRepository,
        loyaltyProgramsApi,
        appConfigApi,
        context);
  }
}
