/*
 * Dagger factory for ItemDetailScreenHandler. Each get call asks both providers for current
 * values, constructs a new handler with them, then runs the members injector on it before
 * returning it, so no instance is cached here. create is a static entry point that does the same
 * as calling the constructor.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ItemDetailScreenHandler_Factory implements Factory<ItemDetailScreenHandler> {
  private final MembersInjector<ItemDetailScreenHandler> itemDetailScreenHandlerMembersInjector;
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<GoogleAnalyticsTracker> trackerProvider;

  public ItemDetailScreenHandler_Factory(
      MembersInjector<ItemDetailScreenHandler> itemDetailScreenHandlerMembersInjector,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<GoogleAnalyticsTracker> trackerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later in get.
    assert itemDetailScreenHandlerMembersInjector != null;
    this.itemDetailScreenHandlerMembersInjector = itemDetailScreenHandlerMembersInjector;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final ItemDetailScreenHandler get() {
    // Construction comes first so that member injection applies to the finished object;
    // injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        itemDetailScreenHandlerMembersInjector,
        new ItemDetailScreenHandler(
            settingsStorageProvider.get(),
            trackerProvider.get()));
  }

  public static Factory<ItemDetailScreenHandler> create(
      MembersInjector<ItemDetailScreenHandler> itemDetailScreenHandlerMembersInjector,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<GoogleAnalyticsTracker> trackerProvider) {
    return new ItemDetailScreenHandler_Factory(
        itemDetailScreenHandlerMembersInjector, settingsStorageProvider, trackerProvider);
  }
}
