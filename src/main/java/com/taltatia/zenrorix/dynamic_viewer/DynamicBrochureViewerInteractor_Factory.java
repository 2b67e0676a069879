/*
 * Dagger factory that builds a fresh DynamicBrochureViewerInteractor on every get, pulling the
 * Context, InstallationManager and BrochureViewStatsSettings from their providers at that moment.
 * The static proxy calls the constructor directly and bypasses the providers.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.utils.BrochureViewStatsSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers, not values, so the dependencies are resolved on each get.
 */
public final class DynamicBrochureViewerInteractor_Factory implements Factory<DynamicBrochureViewerInteractor> {  private final Provider<Context> contextProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  /**
   * Null providers are caught only when Java assertions are enabled.
   */
  public DynamicBrochureViewerInteractor_Factory(Provider<Context> contextProvider, Provider<InstallationManager> installationManagerProvider, Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider)  {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
  }

  @Override
  public final DynamicBrochureViewerInteractor get() {  
      // No caching: two calls give two interactors, and each one reads its resources again in its
      // constructor.
      return new DynamicBrochureViewerInteractor(contextProvider.get(), installationManagerProvider.get(), brochureViewStatsSettingsProvider.get());
  }

  /**
   * Static entry point taking the three providers in constructor order.
   */
  public static Factory<DynamicBrochureViewerInteractor> create(Provider<Context> contextProvider, Provider<InstallationManager> installationManagerProvider, Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {  
      return new DynamicBrochureViewerInteractor_Factory(contextProvider, installationManagerProvider, brochureViewStatsSettingsProvider);
  }

  /** Proxies {@link DynamicBrochureViewerInteractor#DynamicBrochureViewerInteractor(Context, InstallationManager, BrochureViewStatsSettings)}. */
  public static DynamicBrochureViewerInteractor newDynamicBrochureViewerInteractor(Context context, InstallationManager installationManager, BrochureViewStatsSettings brochureViewStatsSettings) {  
      // Gives code outside the package access to the constructor, which has no public modifier; no
      // provider is involved.
      return new DynamicBrochureViewerInteractor(context, installationManager, brochureViewStatsSettings);
  }
}
