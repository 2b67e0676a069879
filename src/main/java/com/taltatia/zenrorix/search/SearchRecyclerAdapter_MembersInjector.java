/*
 * Fills the five @Inject fields of SearchRecyclerAdapter from javax.inject Provider objects for
 * use with Dagger's MembersInjector. The providers are stored by the constructor or by create.
 * injectMembers then calls get once on each provider and assigns the values in field order. The
 * static inject methods set one field each from a provider given per call. Whether get returns a
 * shared or a new object depends on each provider.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRecyclerAdapter_MembersInjector implements MembersInjector<SearchRecyclerAdapter> {
  private final Provider<BrochureCardBinder> brochureCardBinderProvider;

  private final Provider<CardFavoriteBinder> cardFavoriteBinderProvider;

  private final Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  /**
   * The asserts run only when JVM assertions are enabled; when they are disabled, a null provider
   * is stored here and fails only when get is called on it.
   */
  public SearchRecyclerAdapter_MembersInjector(Provider<BrochureCardBinder> brochureCardBinderProvider, Provider<CardFavoriteBinder> cardFavoriteBinderProvider, Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider, Provider<LocationHelper> locationHelperProvider, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    assert brochureCardBinderProvider != null;
    this.brochureCardBinderProvider = brochureCardBinderProvider;
    assert cardFavoriteBinderProvider != null;
    this.cardFavoriteBinderProvider = cardFavoriteBinderProvider;
    assert cardLocationInfoBinderProvider != null;
    this.cardLocationInfoBinderProvider = cardLocationInfoBinderProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  /**
   * Builds the same injector as the constructor, with the providers in the same order.
   */
  public static MembersInjector<SearchRecyclerAdapter> create(Provider<BrochureCardBinder> brochureCardBinderProvider, Provider<CardFavoriteBinder> cardFavoriteBinderProvider, Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider, Provider<LocationHelper> locationHelperProvider, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
      return new SearchRecyclerAdapter_MembersInjector(brochureCardBinderProvider, cardFavoriteBinderProvider, cardLocationInfoBinderProvider, locationHelperProvider, apptimizeProvider);
  }

  @Override
  public final void injectMembers(SearchRecyclerAdapter instance) {  
    // A null target is rejected before any provider is asked for a value, so no provider is
    // consulted for a failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.brochureCardBinder = brochureCardBinderProvider.get();
    instance.cardFavoriteBinder = cardFavoriteBinderProvider.get();
    instance.cardLocationInfoBinder = cardLocationInfoBinderProvider.get();
    instance.locationHelper = locationHelperProvider.get();
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  /**
   * These single-field helpers call get on the given provider each time and do not check instance
   * for null.
   */
  public static void injectBrochureCardBinder(SearchRecyclerAdapter instance, Provider<BrochureCardBinder> brochureCardBinderProvider) {
    instance.brochureCardBinder = brochureCardBinderProvider.get();
  }

  public static void injectCardFavoriteBinder(SearchRecyclerAdapter instance, Provider<CardFavoriteBinder> cardFavoriteBinderProvider) {
    instance.cardFavoriteBinder = cardFavoriteBinderProvider.get();
  }

  public static void injectCardLocationInfoBinder(SearchRecyclerAdapter instance, Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider) {
    instance.cardLocationInfoBinder = cardLocationInfoBinderProvider.get();
  }

  public static void injectLocationHelper(SearchRecyclerAdapter instance, Provider<LocationHelper> locationHelperProvider) {
    instance.locationHelper = locationHelperProvider.get();
  }

  public static void injectApptimizeProvider(SearchRecyclerAdapter instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
