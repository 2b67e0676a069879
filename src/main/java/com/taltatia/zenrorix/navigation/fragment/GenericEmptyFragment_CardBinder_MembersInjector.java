/*
 * Fills the four injected fields of a GenericEmptyFragment.CardBinder (settings, favoriteManager,
 * picasso and trackingEventNotifier) from Dagger providers that are fixed when the injector is
 * built. injectMembers writes all four in one pass. Each static inject method writes a single
 * field from a provider the caller passes in. Build an instance through create or the constructor
 * before calling injectMembers, because the providers cannot be swapped afterwards.
 */
package com.taltatia.zenrorix.navigation.fragment;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenericEmptyFragment_CardBinder_MembersInjector
    implements MembersInjector<GenericEmptyFragment.CardBinder> {
  /**
   * None of the providers is cached. Each injectMembers call runs get() again, so the instance a
   * binder receives is whatever the provider hands out at injection time.
   */
  private final Provider<SettingsStorage> settingsProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public GenericEmptyFragment_CardBinder_MembersInjector(Provider<SettingsStorage> settingsProvider,
      Provider<FavoriteManager> favoriteManagerProvider, Provider<Picasso> picassoProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector typed as its
   * MembersInjector interface.
   */
  public static MembersInjector<GenericEmptyFragment.CardBinder> create(
      Provider<SettingsStorage> settingsProvider,
      Provider<FavoriteManager> favoriteManagerProvider, Provider<Picasso> picassoProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new GenericEmptyFragment_CardBinder_MembersInjector(
        settingsProvider, favoriteManagerProvider, picassoProvider, trackingEventNotifierProvider);
  }

  @Override
  public void injectMembers(GenericEmptyFragment.CardBinder instance) {
    // Rejects a null target up front with a clear message, rather than letting the first field
    // write throw.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    instance.favoriteManager = favoriteManagerProvider.get();
    instance.picasso = picassoProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  /**
   * Writes one field from a caller-supplied provider without checking instance, so a null instance
   * throws a plain NullPointerException.
   */
  public static void injectSettings(
      GenericEmptyFragment.CardBinder instance, Provider<SettingsStorage> settingsProvider) {
    instance.settings = settingsProvider.get();
  }

  public static void injectFavoriteManager(
      GenericEmptyFragment.CardBinder instance, Provider<FavoriteManager> favoriteManagerProvider) {
    instance.favoriteManager = favoriteManagerProvider.get();
  }

  public static void injectPicasso(
      GenericEmptyFragment.CardBinder instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectTrackingEventNotifier(
      GenericEmptyFragment.CardBinder instance,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }
}
