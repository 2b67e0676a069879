/*
 * Fills the eight injectable fields of a CategoryAdapter from Provider objects that are kept since
 * construction. The constructor, or the static create that wraps it, stores one provider per
 * field. injectMembers then calls get() on each provider in the declared order and assigns each
 * result to the matching adapter field. The static inject methods do the same for a single field,
 * using a provider passed in on each call. Whether get() returns a shared or a fresh object is up
 * to each provider.
 */
package com.taltatia.zenrorix.navigation.adapter;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so code that holds only the interface type can inject a
 * CategoryAdapter without knowing its fields.
 */
public final class CategoryAdapter_MembersInjector implements MembersInjector<CategoryAdapter> {
  /**
   * The providers are read only through get() at injection time, so each field receives whatever
   * its provider returns at that moment.
   */
  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BrochureCardBinder> brochureCardBinderProvider;

  private final Provider<CardFavoriteBinder> cardFavoriteBinderProvider;

  private final Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider;

  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  public CategoryAdapter_MembersInjector(
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<BrochureCardBinder> brochureCardBinderProvider,
      Provider<CardFavoriteBinder> cardFavoriteBinderProvider,
      Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    // These checks run only when Java assertions are enabled. Without them, a null provider is
    // stored silently and fails with a NullPointerException on the first get().
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert mBrochureViewStatsSettingsProvider != null;
    this.mBrochureViewStatsSettingsProvider = mBrochureViewStatsSettingsProvider;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert brochureCardBinderProvider != null;
    this.brochureCardBinderProvider = brochureCardBinderProvider;
    assert cardFavoriteBinderProvider != null;
    this.cardFavoriteBinderProvider = cardFavoriteBinderProvider;
    assert cardLocationInfoBinderProvider != null;
    this.cardLocationInfoBinderProvider = cardLocationInfoBinderProvider;
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  /**
   * Returns the same object the constructor builds, typed as the interface, with arguments in the
   * same order as the fields.
   */
  public static MembersInjector<CategoryAdapter> create(
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<BrochureCardBinder> brochureCardBinderProvider,
      Provider<CardFavoriteBinder> cardFavoriteBinderProvider,
      Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    return new CategoryAdapter_MembersInjector(
        mSettingsStorageProvider,
        mBrochureViewStatsSettingsProvider,
        mFavoriteManagerProvider,
        picassoProvider,
        brochureCardBinderProvider,
        cardFavoriteBinderProvider,
        cardLocationInfoBinderProvider,
        apptimizeProvider);
  }

  @Override
  public final void injectMembers(CategoryAdapter instance) {
    // Unlike the provider asserts, this check always runs, so a null adapter fails here with a
    // clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one after another. If any get() throws, the fields before it keep their
    // new values and the rest keep their old ones.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mBrochureViewStatsSettings = mBrochureViewStatsSettingsProvider.get();
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    instance.picasso = picassoProvider.get();
    instance.brochureCardBinder = brochureCardBinderProvider.get();
    instance.cardFavoriteBinder = cardFavoriteBinderProvider.get();
    instance.cardLocationInfoBinder = cardLocationInfoBinderProvider.get();
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  /**
   * Each static helper sets one field from a provider given per call and does not check the
   * adapter for null. A null instance therefore fails on the field write.
   */
  public static void injectMSettingsStorage(
      CategoryAdapter instance, Provider<SettingsStorage> mSettingsStorageProvider) {
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static void injectMBrochureViewStatsSettings(
      CategoryAdapter instance,
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider) {
    instance.mBrochureViewStatsSettings = mBrochureViewStatsSettingsProvider.get();
  }

  public static void injectMFavoriteManager(
      CategoryAdapter instance, Provider<FavoriteManager> mFavoriteManagerProvider) {
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
  }

  public static void injectPicasso(CategoryAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectBrochureCardBinder(
      CategoryAdapter instance, Provider<BrochureCardBinder> brochureCardBinderProvider) {
    instance.brochureCardBinder = brochureCardBinderProvider.get();
  }

  public static void injectCardFavoriteBinder(
      CategoryAdapter instance, Provider<CardFavoriteBinder> cardFavoriteBinderProvider) {
    instance.cardFavoriteBinder = cardFavoriteBinderProvider.get();
  }

  public static void injectCardLocationInfoBinder(
      CategoryAdapter instance,
      Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider) {
    instance.cardLocationInfoBinder = cardLocationInfoBinderProvider.get();
  }

  public static void injectApptimizeProvider(
      CategoryAdapter instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
