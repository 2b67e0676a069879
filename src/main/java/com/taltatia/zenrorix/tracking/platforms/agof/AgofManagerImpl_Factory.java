/*
 * Dagger factory that builds AgofManagerImpl from four providers. get reads each provider afresh
 * and constructs a new manager on every call, and that constructor starts an IOL session whenever
 * tracking is enabled. create wraps the providers in a factory, and newAgofManagerImpl calls the
 * constructor directly with ready values.
 */
package com.taltatia.zenrorix.tracking.platforms.agof;

import android.content.Context;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgofManagerImpl_Factory implements Factory<AgofManagerImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<FlavorFeatureResolver> flavorFeatureResolverProvider;
  private final Provider<IOLSessionWrapper> iolSessionWrapperProvider;

  public AgofManagerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FlavorFeatureResolver> flavorFeatureResolverProvider,
      Provider<IOLSessionWrapper> iolSessionWrapperProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, when get dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;  
    assert flavorFeatureResolverProvider != null;
    this.flavorFeatureResolverProvider = flavorFeatureResolverProvider;  
    assert iolSessionWrapperProvider != null;
    this.iolSessionWrapperProvider = iolSessionWrapperProvider;
  }

  @Override
  public final AgofManagerImpl get() {  
    // Providers are read in constructor parameter order: context, settings storage, feature
    // resolver, then session wrapper.
    return new AgofManagerImpl(
        contextProvider.get(), settingsStorageProvider.get(), flavorFeatureResolverProvider.get(), iolSessionWrapperProvider.get());
  }

  public static Factory<AgofManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FlavorFeatureResolver> flavorFeatureResolverProvider,
      Provider<IOLSessionWrapper> iolSessionWrapperProvider) {  
    // Equivalent to calling the public constructor; it gives callers a static entry point typed as
    // Factory.
    return new AgofManagerImpl_Factory(
        contextProvider, settingsStorageProvider, flavorFeatureResolverProvider, iolSessionWrapperProvider);
  }

  /**
   * Proxies {@link AgofManagerImpl#AgofManagerImpl(Context, SettingsStorage, FlavorFeatureResolver, IOLSessionWrapper)}.
   */
  public static AgofManagerImpl newAgofManagerImpl(
      Context context,
      SettingsStorage settingsStorage,
      FlavorFeatureResolver flavorFeatureResolver,
      IOLSessionWrapper iolSessionWrapper) {  
    return new AgofManagerImpl(
        context, settingsStorage, flavorFeatureResolver, iolSessionWrapper);
  }
}
