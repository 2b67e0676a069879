/*
 * Fills the two @Inject fields of HomeSectionsPagerAdapter from providers captured at
 * construction. Each provider is called once per injection, so the adapter gets whatever instance
 * the provider returns at that moment. injectMembers sets both fields together, while each static
 * inject method sets a single field for callers that need only that one.
 */
package com.taltatia.zenrorix.navigation.home;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSectionsPagerAdapter_MembersInjector
    implements MembersInjector<HomeSectionsPagerAdapter> {
  private final Provider<HomeSectionsProvider> homeSectionsProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  public HomeSectionsPagerAdapter_MembersInjector(
      Provider<HomeSectionsProvider> homeSectionsProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    assert homeSectionsProvider != null;
    this.homeSectionsProvider = homeSectionsProvider;
    assert zenrorixApptimizeProvider != null;
    this.zenrorixApptimizeProvider = zenrorixApptimizeProvider;
  }

  public static MembersInjector<HomeSectionsPagerAdapter> create(
      Provider<HomeSectionsProvider> homeSectionsProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    return new HomeSectionsPagerAdapter_MembersInjector(homeSectionsProvider, zenrorixApptimizeProvider);
  }

  @Override
  public void injectMembers(HomeSectionsPagerAdapter instance) {
    // A null target is rejected with an explicit exception before any provider is called, so a
    // failed injection triggers no provider lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are package-private in the adapter, which is why this injector must stay in the
    // same package to assign them.
    instance.homeSectionsProvider = homeSectionsProvider.get();
    instance.zenrorixApptimizeProvider = zenrorixApptimizeProvider.get();
  }

  public static void injectHomeSectionsProvider(
      HomeSectionsPagerAdapter instance, Provider<HomeSectionsProvider> homeSectionsProvider) {
    instance.homeSectionsProvider = homeSectionsProvider.get();
  }

  public static void injectZenrorixApptimizeProvider(
      HomeSectionsPagerAdapter instance, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    instance.zenrorixApptimizeProvider = zenrorixApptimizeProvider.get();
  }
}
