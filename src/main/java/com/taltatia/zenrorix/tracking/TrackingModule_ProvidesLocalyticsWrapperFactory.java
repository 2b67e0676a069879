/*
 * Supplies LocalyticsWrapper instances. Each get() obtains a LocalyticsWrapperImpl from its
 * provider and passes it through the module's providesLocalyticsWrapper, throwing a
 * NullPointerException when that yields null. The factory stores only the module and provider
 * handed to create(). The static proxy invokes the module method on a given implementation and
 * returns the result without checking it.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesLocalyticsWrapperFactory implements Factory<LocalyticsWrapper> {
  private final TrackingModule module;
  private final Provider<LocalyticsWrapperImpl> localyticsWrapperProvider;

  public TrackingModule_ProvidesLocalyticsWrapperFactory(
      TrackingModule module,
      Provider<LocalyticsWrapperImpl> localyticsWrapperProvider) {
    // Assertions are evaluated only when enabled at runtime; with them off, a null argument is
    // stored and fails only when get() uses it.
    assert module != null;
    this.module = module;
    assert localyticsWrapperProvider != null;
    this.localyticsWrapperProvider = localyticsWrapperProvider;
  }

  @Override
  public LocalyticsWrapper get() {
    return Preconditions.checkNotNull(
        module.providesLocalyticsWrapper(localyticsWrapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalyticsWrapper> create(
      TrackingModule module,
      Provider<LocalyticsWrapperImpl> localyticsWrapperProvider) {
    return new TrackingModule_ProvidesLocalyticsWrapperFactory(module, localyticsWrapperProvider);
  }

  /** Proxies {@link TrackingModule#providesLocalyticsWrapper(LocalyticsWrapperImpl)}. */
  public static LocalyticsWrapper proxyProvidesLocalyticsWrapper(
      TrackingModule instance, LocalyticsWrapperImpl localyticsWrapper) {
    return instance.providesLocalyticsWrapper(localyticsWrapper);
  }
}
