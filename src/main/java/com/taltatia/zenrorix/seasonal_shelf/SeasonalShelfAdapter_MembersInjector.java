/*
 * Fills the two @Inject binder fields of SeasonalShelfAdapter from Providers supplied at
 * construction or through create. injectMembers sets both fields in one call, while each of the
 * two static helpers sets one field from a provider passed to that call. Every path calls get() on
 * the provider at injection time, so which instance arrives depends on how that provider is
 * scoped.
 */
package com.taltatia.zenrorix.seasonal_shelf;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeasonalShelfAdapter_MembersInjector implements MembersInjector<SeasonalShelfAdapter> {
  private final Provider<BrochureCardBinder> brochureCardBinderProvider;
  private final Provider<CardFavoriteBinder> cardFavoriteBinderProvider;

  public SeasonalShelfAdapter_MembersInjector(
    Provider<BrochureCardBinder> brochureCardBinderProvider, Provider<CardFavoriteBinder> cardFavoriteBinderProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails with a
    // NullPointerException when get() is called.
    assert brochureCardBinderProvider != null;
    this.brochureCardBinderProvider = brochureCardBinderProvider;
    assert cardFavoriteBinderProvider != null;
    this.cardFavoriteBinderProvider = cardFavoriteBinderProvider;
  }

  public static MembersInjector<SeasonalShelfAdapter> create(Provider<BrochureCardBinder> brochureCardBinderProvider, Provider<CardFavoriteBinder> cardFavoriteBinderProvider) {
    return new SeasonalShelfAdapter_MembersInjector(brochureCardBinderProvider, cardFavoriteBinderProvider);
  }

  @Override
  public final void injectMembers(SeasonalShelfAdapter instance) {
    // A null instance is rejected before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.brochureCardBinder = brochureCardBinderProvider.get();
    instance.cardFavoriteBinder = cardFavoriteBinderProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null.
   */
  public static void injectBrochureCardBinder(SeasonalShelfAdapter instance, Provider<BrochureCardBinder> brochureCardBinderProvider) {
    instance.brochureCardBinder = brochureCardBinderProvider.get();
  }

  public static void injectCardFavoriteBinder(SeasonalShelfAdapter instance, Provider<CardFavoriteBinder> cardFavoriteBinderProvider) {
    instance.cardFavoriteBinder = cardFavoriteBinderProvider.get();
  }
}
