/*
 * Supplies a TimeSpamFilter by taking a ResourcesTimeSpamFilter from the injected provider on each
 * get() and handing it to GeofenceModule.providesTimeSpamFilter. The module's result is passed
 * through Preconditions.checkNotNull, so a null return surfaces at once as a NullPointerException
 * with the given message. The asserts run only when JVM assertions are enabled.
 */
package com.taltatia.zenrorix.geofences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeofenceModule_ProvidesTimeSpamFilterFactory implements Factory<TimeSpamFilter> {
  private final GeofenceModule module;
  private final Provider<ResourcesTimeSpamFilter> implementationProvider;

  public GeofenceModule_ProvidesTimeSpamFilterFactory(
      GeofenceModule module, Provider<ResourcesTimeSpamFilter> implementationProvider) {
    assert module != null;
    this.module = module;
    assert implementationProvider != null;
    this.implementationProvider = implementationProvider;
  }

  @Override
  public final TimeSpamFilter get() {  
    return Preconditions.checkNotNull(
        module.providesTimeSpamFilter(implementationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeSpamFilter> create(GeofenceModule module, Provider<ResourcesTimeSpamFilter> implementationProvider) {  
    return new GeofenceModule_ProvidesTimeSpamFilterFactory(module, implementationProvider);
  }

  /**
   * Calls the module method with an implementation the caller already holds, so neither the
   * provider nor the null check is involved.
   */
  public static TimeSpamFilter proxyProvidesTimeSpamFilter(
      GeofenceModule instance, ResourcesTimeSpamFilter implementation) {
    return instance.providesTimeSpamFilter(implementation);
  }
}
