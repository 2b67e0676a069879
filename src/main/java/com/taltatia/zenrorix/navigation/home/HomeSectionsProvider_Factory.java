/*
 * Wires HomeSectionsProvider into the dependency graph. create() captures the Context and
 * zenrorixApptimizeProvider providers, and get() or the static newHomeSectionsProvider path hands
 * their values to the constructor, which reads the tab array immediately.
 */
package com.taltatia.zenrorix.navigation.home;

import android.content.Context;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Constructs a HomeSectionsProvider on every get(), using the Context and ZenrorixApptimizeProvider
 * the providers return at that moment.
 */
public final class HomeSectionsProvider_Factory implements Factory<HomeSectionsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  public HomeSectionsProvider_Factory(
      Provider<Context> contextProvider, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert zenrorixApptimizeProvider != null;
    this.zenrorixApptimizeProvider = zenrorixApptimizeProvider;
  }

  @Override
  public HomeSectionsProvider get() {
    // Both providers are resolved, the Context first, before the constructor runs, so a failure in
    // either one happens before any resource lookup.
    return new HomeSectionsProvider(contextProvider.get(), zenrorixApptimizeProvider.get());
  }

  public static Factory<HomeSectionsProvider> create(
      Provider<Context> contextProvider, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    return new HomeSectionsProvider_Factory(contextProvider, zenrorixApptimizeProvider);
  }

  /** Proxies {@link HomeSectionsProvider#HomeSectionsProvider(Context, ZenrorixApptimizeProvider)}. */
  public static HomeSectionsProvider newHomeSectionsProvider(
      Context context, ZenrorixApptimizeProvider zenrorixApptimizeProvider) {
    // Bypasses the providers for callers that already hold both arguments; the tab list is still
    // read during this call.
    return new HomeSectionsProvider(context, zenrorixApptimizeProvider);
  }
}
