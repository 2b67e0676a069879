/*
 * Serves HeaderParams: get() asks the provider for a ZenrorixHeaderParams, hands it to
 * NetworkConfigModule.providesHeaderParams and rejects a null result. create() is the static way
 * to wire the factory, and proxyProvidesHeaderParams() calls the module method with an instance
 * that is already built.
 */
package com.taltatia.zenrorix.network;

import com.taltatia.common.network.HeaderParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts a ZenrorixHeaderParams provider to HeaderParams through the module method. This factory
 * itself does no caching.
 */
public final class NetworkConfigModule_ProvidesHeaderParamsFactory implements Factory<HeaderParams> {
  private final NetworkConfigModule module;

  /**
   * The provider of the concrete object, read once on each get() call.
   */
  private final Provider<ZenrorixHeaderParams> zenrorixHeaderParamsProvider;

  public NetworkConfigModule_ProvidesHeaderParamsFactory(
      NetworkConfigModule module, Provider<ZenrorixHeaderParams> zenrorixHeaderParamsProvider) {
    assert module != null;
    this.module = module;
    assert zenrorixHeaderParamsProvider != null;
    this.zenrorixHeaderParamsProvider = zenrorixHeaderParamsProvider;
  }

  @Override
  public HeaderParams get() {
    // checkNotNull turns a null from the module method into a NullPointerException that carries
    // the message below.
    return Preconditions.checkNotNull(
        module.providesHeaderParams(zenrorixHeaderParamsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HeaderParams> create(
      NetworkConfigModule module, Provider<ZenrorixHeaderParams> zenrorixHeaderParamsProvider) {
    return new NetworkConfigModule_ProvidesHeaderParamsFactory(module, zenrorixHeaderParamsProvider);
  }

  public static HeaderParams proxyProvidesHeaderParams(
      NetworkConfigModule instance, ZenrorixHeaderParams zenrorixHeaderParams) {
    return instance.providesHeaderParams(zenrorixHeaderParams);
  }
}
