/*
 * Builds BrochuresRecyclerAdapter instances for dependency injection. get() reads one value from
 * each of five providers and passes them to the adapter constructor in its parameter order. It
 * then runs the members injector over the new adapter and returns that same object. create only
 * forwards its arguments to the constructor.
 */
package com.taltatia.zenrorix.brochures;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BrochuresRecyclerAdapter_Factory implements Factory<BrochuresRecyclerAdapter> {
  /**
   * Applied after construction, so anything it sets is added on top of, or replaces, what the
   * constructor set.
   */
  private final MembersInjector<BrochuresRecyclerAdapter> brochuresRecyclerAdapterMembersInjector;

  private final Provider<BrochureCardBinder> brochureCardBinderProvider;

  private final Provider<CardFavoriteBinder> cardFavoriteBinderProvider;

  /**
   * Despite its name, this supplies the CardLocationInfoBinder that becomes the adapter's third
   * constructor argument.
   */
  private final Provider<CardLocationInfoBinder> cardDistanceBinderProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  public BrochuresRecyclerAdapter_Factory(
      MembersInjector<BrochuresRecyclerAdapter> brochuresRecyclerAdapterMembersInjector,
      Provider<BrochureCardBinder> brochureCardBinderProvider,
      Provider<CardFavoriteBinder> cardFavoriteBinderProvider,
      Provider<CardLocationInfoBinder> cardDistanceBinderProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    // These asserts check providers only when Java assertions are enabled. Without them, a null
    // provider shows up as a NullPointerException inside get().
    assert brochuresRecyclerAdapterMembersInjector != null;
    this.brochuresRecyclerAdapterMembersInjector = brochuresRecyclerAdapterMembersInjector;
    assert brochureCardBinderProvider != null;
    this.brochureCardBinderProvider = brochureCardBinderProvider;
    assert cardFavoriteBinderProvider != null;
    this.cardFavoriteBinderProvider = cardFavoriteBinderProvider;
    assert cardDistanceBinderProvider != null;
    this.cardDistanceBinderProvider = cardDistanceBinderProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  @Override
  public BrochuresRecyclerAdapter get() {  
    // Every call builds a new adapter and asks each provider again, so two get() calls never
    // return the same adapter.
    return MembersInjectors.injectMembers(
        brochuresRecyclerAdapterMembersInjector,
        new BrochuresRecyclerAdapter(
            brochureCardBinderProvider.get(),
            cardFavoriteBinderProvider.get(),
            cardDistanceBinderProvider.get(),
            settingsStorageProvider.get(),
            apptimizeProvider.get()));
  }

  public static Factory<BrochuresRecyclerAdapter> create(
      MembersInjector<BrochuresRecyclerAdapter> brochuresRecyclerAdapterMembersInjector,
      Provider<BrochureCardBinder> brochureCardBinderProvider,
      Provider<CardFavoriteBinder> cardFavoriteBinderProvider,
      Provider<CardLocationInfoBinder> cardDistanceBinderProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    return new BrochuresRecyclerAdapter_Factory(
        brochuresRecyclerAdapterMembersInjector,
        brochureCardBinderProvider,
        cardFavoriteBinderProvider,
        cardDistanceBinderProvider,
        settingsStorageProvider,
        apptimizeProvider);
  }
}
