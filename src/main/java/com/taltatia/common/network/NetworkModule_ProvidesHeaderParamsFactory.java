package com.taltatia.common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesHeaderParamsFactory implements Factory<HeaderParams> {
  private final NetworkModule module;

  public NetworkModule_ProvidesHeaderParamsFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HeaderParams get() {
    return Preconditions.checkNotNull(
        module.providesHeaderParams(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HeaderParams> create(NetworkModule module) {
    return new NetworkModule_ProvidesHeaderParamsFactory(module);
  }

  /** Proxies {@link NetworkModule#providesHeaderParams()}. */
  public static HeaderParams proxyProvidesHeaderParams(NetworkModule instance) {
    return instance.providesHeaderParams();
  }
}
