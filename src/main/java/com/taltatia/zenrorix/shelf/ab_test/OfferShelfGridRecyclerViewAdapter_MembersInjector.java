/*
 * Fills the five injected fields of OfferShelfGridRecyclerViewAdapter from Dagger providers.
 * injectMembers takes one instance from each provider and writes all five fields. The static
 * inject methods each set a single field in the same way, and create builds the injector from the
 * five providers.
 */
package com.taltatia.zenrorix.shelf.ab_test;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferShelfGridRecyclerViewAdapter_MembersInjector
  implements MembersInjector<OfferShelfGridRecyclerViewAdapter>
{
  private final Provider<Picasso> picassoProvider;
  private final Provider<CardFavoriteBinder> favoriteBinderProvider;
  private final Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider;
  private final Provider<BrochureCardBinder> brochureCardBinderProvider;
  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  /**
   * The asserts reject null providers only when assertions are enabled at runtime; otherwise a
   * null provider fails later, inside injectMembers.
   */
  public OfferShelfGridRecyclerViewAdapter_MembersInjector(Provider<Picasso> picassoProvider, Provider<CardFavoriteBinder> favoriteBinderProvider, Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider, Provider<BrochureCardBinder> brochureCardBinderProvider, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert favoriteBinderProvider != null;
    this.favoriteBinderProvider = favoriteBinderProvider;
    assert cardLocationInfoBinderProvider != null;
    this.cardLocationInfoBinderProvider = cardLocationInfoBinderProvider;
    assert brochureCardBinderProvider != null;
    this.brochureCardBinderProvider = brochureCardBinderProvider;
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  public static MembersInjector<OfferShelfGridRecyclerViewAdapter> create(Provider<Picasso> picassoProvider, Provider<CardFavoriteBinder> favoriteBinderProvider, Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider, Provider<BrochureCardBinder> brochureCardBinderProvider, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
      return new OfferShelfGridRecyclerViewAdapter_MembersInjector(picassoProvider, favoriteBinderProvider, cardLocationInfoBinderProvider, brochureCardBinderProvider, apptimizeProvider);
  }

  /**
   * Throws on a null instance before touching any provider, then assigns the fields in declaration
   * order.
   */
  @Override
  public final void injectMembers(OfferShelfGridRecyclerViewAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
    instance.favoriteBinder = favoriteBinderProvider.get();
    instance.cardLocationInfoBinder = cardLocationInfoBinderProvider.get();
    instance.brochureCardBinder = brochureCardBinderProvider.get();
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  /**
   * Sets just the picasso field; the other static inject methods below follow the same pattern for
   * one field each.
   */
  public static void injectPicasso(OfferShelfGridRecyclerViewAdapter instance, Provider<Picasso> picassoProvider) {  
    instance.picasso = picassoProvider.get();
  }

  public static void injectFavoriteBinder(OfferShelfGridRecyclerViewAdapter instance, Provider<CardFavoriteBinder> favoriteBinderProvider) {  
    instance.favoriteBinder = favoriteBinderProvider.get();
  }

  public static void injectCardLocationInfoBinder(OfferShelfGridRecyclerViewAdapter instance, Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider) {  
    instance.cardLocationInfoBinder = cardLocationInfoBinderProvider.get();
  }

  public static void injectBrochureCardBinder(OfferShelfGridRecyclerViewAdapter instance, Provider<BrochureCardBinder> brochureCardBinderProvider) {  
    instance.brochureCardBinder = brochureCardBinderProvider.get();
  }

  public static void injectApptimizeProvider(OfferShelfGridRecyclerViewAdapter instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
