/*
 * Supplies a FacebookWrapper to the dependency graph by taking a FacebookWrapperImpl from its
 * provider and passing it to TrackingModule.providesFacebookWrapper. Each get() asks the provider
 * again, so whether callers share one wrapper depends on how that provider is scoped. The static
 * create() builds the factory, while the static proxy calls the module method directly with a
 * caller-supplied implementation.
 */
package com.taltatia.common.tracking;

import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesFacebookWrapperFactory implements Factory<FacebookWrapper> {
  private final TrackingModule module;
  private final Provider<FacebookWrapperImpl> facebookWrapperImplProvider;

  public TrackingModule_ProvidesFacebookWrapperFactory(
      TrackingModule module, Provider<FacebookWrapperImpl> facebookWrapperImplProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and only fails once get() dereferences it.
    assert module != null;
    this.module = module;
    assert facebookWrapperImplProvider != null;
    this.facebookWrapperImplProvider = facebookWrapperImplProvider;
  }

  @Override
  public FacebookWrapper get() {
    // A null result from the module method becomes a NullPointerException carrying this message
    // instead of a null wrapper handed to callers.
    return Preconditions.checkNotNull(
        module.providesFacebookWrapper(facebookWrapperImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookWrapper> create(
      TrackingModule module, Provider<FacebookWrapperImpl> facebookWrapperImplProvider) {
    return new TrackingModule_ProvidesFacebookWrapperFactory(module, facebookWrapperImplProvider);
  }

  /** Proxies {@link TrackingModule#providesFacebookWrapper(FacebookWrapperImpl)}. */
  public static FacebookWrapper proxyProvidesFacebookWrapper(
      TrackingModule instance, FacebookWrapperImpl facebookWrapperImpl) {
    return instance.providesFacebookWrapper(facebookWrapperImpl);
  }
}
