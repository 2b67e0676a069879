/*
 * Dagger factory for ApptimizeImpl that holds six providers, one per constructor parameter. get
 * pulls a fresh value from each on every call and constructs a new ApptimizeImpl; application
 * scoping, if any, is applied by whatever caches this factory's result. create builds the factory
 * from providers. The static proxy constructs directly from resolved dependencies, which lets
 * callers outside the package reach the package-private constructor.
 */
package com.taltatia.zenrorix.tracking.platforms.apptimize;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApptimizeImpl_Factory implements Factory<ApptimizeImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<ApptimizeHandlerRegisterer> apptimizeHandlerRegistererProvider;
  private final Provider<InstallationManager> installationManagerProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ApptimizeImpl_Factory(Provider<Context> contextProvider, Provider<ApptimizeWrapper> apptimizeWrapperProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<ApptimizeHandlerRegisterer> apptimizeHandlerRegistererProvider, Provider<InstallationManager> installationManagerProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    // Each assert guards a provider only when assertions are enabled; with them off, nulls pass
    // through until get dereferences them.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert apptimizeHandlerRegistererProvider != null;
    this.apptimizeHandlerRegistererProvider = apptimizeHandlerRegistererProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public final ApptimizeImpl get() {  
    // Provider order matches the constructor: context, wrapper, settings, handler registerer,
    // installation manager, notifier. Reordering either side without the other would fail to
    // compile only where the types differ.
    return new ApptimizeImpl(contextProvider.get(), apptimizeWrapperProvider.get(), settingsStorageProvider.get(), apptimizeHandlerRegistererProvider.get(), installationManagerProvider.get(), trackingEventNotifierProvider.get());
  }

  /**
   * Returns a plain new factory; nothing here memoizes instances.
   */
  public static Factory<ApptimizeImpl> create(Provider<Context> contextProvider, Provider<ApptimizeWrapper> apptimizeWrapperProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<ApptimizeHandlerRegisterer> apptimizeHandlerRegistererProvider, Provider<InstallationManager> installationManagerProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    return new ApptimizeImpl_Factory(contextProvider, apptimizeWrapperProvider, settingsStorageProvider, apptimizeHandlerRegistererProvider, installationManagerProvider, trackingEventNotifierProvider);
  }
  
  /** Proxies {@link ApptimizeImpl#ApptimizeImpl} */
  public static ApptimizeImpl newApptimizeImpl(Context context, ApptimizeWrapper apptimizeWrapper, SettingsStorage settingsStorage, ApptimizeHandlerRegisterer apptimizeHandlerRegisterer, InstallationManager installationManager, TrackingEventNotifier trackingEventNotifier) {
    // Same construction as get, but with values already resolved by the caller.
    return new ApptimizeImpl(context, apptimizeWrapper, settingsStorage, apptimizeHandlerRegisterer, installationManager, trackingEventNotifier);
  }
}
