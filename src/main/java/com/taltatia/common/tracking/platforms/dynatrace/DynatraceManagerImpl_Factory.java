/*
 * Dagger factory that builds a DynatraceManagerImpl, drawing an InstallationManager,
 * FlavorFeatureResolver and Context from its providers each time get() runs.
 */
package com.taltatia.common.tracking.platforms.dynatrace;

import android.content.Context;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.installation.InstallationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynatraceManagerImpl_Factory implements Factory<DynatraceManagerImpl> {
  private final Provider<InstallationManager> installationManagerProvider;
  private final Provider<FlavorFeatureResolver> flavorFeatureResolverProvider;
  private final Provider<Context> contextProvider;

  public DynatraceManagerImpl_Factory(
      Provider<InstallationManager> installationManagerProvider,
      Provider<FlavorFeatureResolver> flavorFeatureResolverProvider,
      Provider<Context> contextProvider) {
    // These null checks run only with Java assertions enabled.
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert flavorFeatureResolverProvider != null;
    this.flavorFeatureResolverProvider = flavorFeatureResolverProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final DynatraceManagerImpl get() {
    // Every call makes a new instance. Its constructor reads the flavor flag and, when the flag is
    // on, starts the Dynatrace agent again. Each instance begins with an empty action map, so an
    // action entered on one instance cannot be left through another.
    return new DynatraceManagerImpl(
        installationManagerProvider.get(),
        flavorFeatureResolverProvider.get(),
        contextProvider.get());
  }

  public static Factory<DynatraceManagerImpl> create(
      Provider<InstallationManager> installationManagerProvider,
      Provider<FlavorFeatureResolver> flavorFeatureResolverProvider,
      Provider<Context> contextProvider) {
    return new DynatraceManagerImpl_Factory(
        installationManagerProvider, flavorFeatureResolverProvider, contextProvider);
  }
}
