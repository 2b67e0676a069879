/*
 * Builds a new HomeSectionEventBusImpl on each get(), passing the HomeSectionsProvider obtained at
 * that moment. This factory keeps no instance itself, so repeated get() calls on it yield distinct
 * buses.
 */
package com.taltatia.zenrorix.navigation.home;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSectionEventBusImpl_Factory implements Factory<HomeSectionEventBusImpl> {
  private final Provider<HomeSectionsProvider> homeSectionsProvider;

  public HomeSectionEventBusImpl_Factory(Provider<HomeSectionsProvider> homeSectionsProvider) {
    assert homeSectionsProvider != null;
    this.homeSectionsProvider = homeSectionsProvider;
  }

  @Override
  public HomeSectionEventBusImpl get() {
    return new HomeSectionEventBusImpl(homeSectionsProvider.get());
  }

  public static Factory<HomeSectionEventBusImpl> create(
      Provider<HomeSectionsProvider> homeSectionsProvider) {
    return new HomeSectionEventBusImpl_Factory(homeSectionsProvider);
  }

  /** Proxies {@link HomeSectionEventBusImpl#HomeSectionEventBusImpl(HomeSectionsProvider)}. */
  public static HomeSectionEventBusImpl newHomeSectionEventBusImpl(
      HomeSectionsProvider homeSectionsProvider) {
    // Direct construction path that skips the Provider, for callers already holding a
    // HomeSectionsProvider.
    return new HomeSectionEventBusImpl(homeSectionsProvider);
  }
}
