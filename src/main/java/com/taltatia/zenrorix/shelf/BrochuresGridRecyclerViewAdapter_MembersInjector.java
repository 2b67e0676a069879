/*
 * Dagger MembersInjector for BrochuresGridRecyclerViewAdapter. It holds five Providers, given
 * through create or the constructor. On injectMembers it pulls one value from each Provider and
 * writes it into the adapter's matching package-visible field. The static inject methods each set
 * a single field from a Provider passed in, so a caller can fill fields one at a time without
 * building an injector. Nothing is cached here: every injection calls get() again, so whether
 * adapters share instances depends on how the Providers are scoped.
 */
package com.taltatia.zenrorix.shelf;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochuresGridRecyclerViewAdapter_MembersInjector
    implements MembersInjector<BrochuresGridRecyclerViewAdapter> {
  /**
   * Providers are stored as given and are queried only during injection, never at construction
   * time.
   */
  private final Provider<Picasso> picassoProvider;

  private final Provider<CardFavoriteBinder> favoriteBinderProvider;

  private final Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider;

  private final Provider<BrochureCardBinder> brochureCardBinderProvider;

  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  public BrochuresGridRecyclerViewAdapter_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<CardFavoriteBinder> favoriteBinderProvider,
      Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider,
      Provider<BrochureCardBinder> brochureCardBinderProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    // These asserts reject a null Provider only when the JVM runs with assertions enabled.
    // Otherwise the null is stored, and the failure shows up as a NullPointerException at the
    // first injection that calls get() on it.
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

  /**
   * Static factory that passes all five Providers unchanged to the constructor.
   */
  public static MembersInjector<BrochuresGridRecyclerViewAdapter> create(
      Provider<Picasso> picassoProvider,
      Provider<CardFavoriteBinder> favoriteBinderProvider,
      Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider,
      Provider<BrochureCardBinder> brochureCardBinderProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    return new BrochuresGridRecyclerViewAdapter_MembersInjector(
        picassoProvider,
        favoriteBinderProvider,
        cardLocationInfoBinderProvider,
        brochureCardBinderProvider,
        apptimizeProvider);
  }

  @Override
  public void injectMembers(BrochuresGridRecyclerViewAdapter instance) {
    // A null adapter is rejected before any Provider is touched, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order. If a Provider's get() throws, the fields assigned before it
    // keep their new values and the later ones are left as they were.
    instance.picasso = picassoProvider.get();
    instance.favoriteBinder = favoriteBinderProvider.get();
    instance.cardLocationInfoBinder = cardLocationInfoBinderProvider.get();
    instance.brochureCardBinder = brochureCardBinderProvider.get();
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  /**
   * Writes only the picasso field. Unlike injectMembers there is no null check on instance: with a
   * null instance, Java still evaluates get() first and then throws a NullPointerException on the
   * field write.
   */
  public static void injectPicasso(
      BrochuresGridRecyclerViewAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectFavoriteBinder(
      BrochuresGridRecyclerViewAdapter instance,
      Provider<CardFavoriteBinder> favoriteBinderProvider) {
    instance.favoriteBinder = favoriteBinderProvider.get();
  }

  public static void injectCardLocationInfoBinder(
      BrochuresGridRecyclerViewAdapter instance,
      Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider) {
    instance.cardLocationInfoBinder = cardLocationInfoBinderProvider.get();
  }

  public static void injectBrochureCardBinder(
      BrochuresGridRecyclerViewAdapter instance,
      Provider<BrochureCardBinder> brochureCardBinderProvider) {
    instance.brochureCardBinder = brochureCardBinderProvider.get();
  }

  /**
   * Same single-field pattern as the other static inject methods, here for the adapter's
   * apptimizeProvider field.
   */
  public static void injectApptimizeProvider(
      BrochuresGridRecyclerViewAdapter instance,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
