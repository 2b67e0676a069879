/*
 * Supplies the HomeSectionEventBus binding. Each get() obtains a HomeSectionEventBusImpl from
 * implProvider, passes it to HomeModule.provideHomeSectionEventBus and rejects a null result. The
 * module and the provider are fixed at construction, so the constructor or create() must receive
 * both before any get() call.
 */
package com.taltatia.zenrorix.navigation.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeSectionEventBusFactory implements Factory<HomeSectionEventBus> {
  private final HomeModule module;

  private final Provider<HomeSectionEventBusImpl> implProvider;

  public HomeModule_ProvideHomeSectionEventBusFactory(
      HomeModule module, Provider<HomeSectionEventBusImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public HomeSectionEventBus get() {
    // A null return from the module method surfaces here as a NullPointerException carrying this
    // message, instead of flowing into the objects that depend on the bus.
    return Preconditions.checkNotNull(
        module.provideHomeSectionEventBus(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeSectionEventBus> create(
      HomeModule module, Provider<HomeSectionEventBusImpl> implProvider) {
    return new HomeModule_ProvideHomeSectionEventBusFactory(module, implProvider);
  }

  /** Proxies {@link HomeModule#provideHomeSectionEventBus(HomeSectionEventBusImpl)}. */
  public static HomeSectionEventBus proxyProvideHomeSectionEventBus(
      HomeModule instance, HomeSectionEventBusImpl impl) {
    return instance.provideHomeSectionEventBus(impl);
  }
}
