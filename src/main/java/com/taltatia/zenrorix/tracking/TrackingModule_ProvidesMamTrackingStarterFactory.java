/*
 * Supplies MamTrackingStarter instances. Each time get() runs, it requests a
 * MamTrackingStarterImpl from the provider, passes it to the module's providesMamTrackingStarter
 * and rejects a null result with a NullPointerException. create() is the static builder for the
 * factory. The proxy method calls the module method directly with a caller-provided implementation
 * and returns null if the module does.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesMamTrackingStarterFactory implements Factory<MamTrackingStarter> {
  private final TrackingModule module;
  private final Provider<MamTrackingStarterImpl> mamTrackingStarterImplProvider;

  public TrackingModule_ProvidesMamTrackingStarterFactory(
      TrackingModule module,
      Provider<MamTrackingStarterImpl> mamTrackingStarterImplProvider) {
    assert module != null;
    this.module = module;
    assert mamTrackingStarterImplProvider != null;
    this.mamTrackingStarterImplProvider = mamTrackingStarterImplProvider;
  }

  @Override
  public MamTrackingStarter get() {
    // The provider is asked on every call, so two get() calls share one starter only if that
    // provider is scoped.
    return Preconditions.checkNotNull(
        module.providesMamTrackingStarter(mamTrackingStarterImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MamTrackingStarter> create(
      TrackingModule module,
      Provider<MamTrackingStarterImpl> mamTrackingStarterImplProvider) {
    return new TrackingModule_ProvidesMamTrackingStarterFactory(module, mamTrackingStarterImplProvider);
  }

  /** Proxies {@link TrackingModule#providesMamTrackingStarter(MamTrackingStarterImpl)}. */
  public static MamTrackingStarter proxyProvidesMamTrackingStarter(
      TrackingModule instance, MamTrackingStarterImpl mamTrackingStarterImpl) {
    return instance.providesMamTrackingStarter(mamTrackingStarterImpl);
  }
}
