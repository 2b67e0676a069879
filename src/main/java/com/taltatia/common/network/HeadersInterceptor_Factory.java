/*
 * Creates a new HeadersInterceptor on each get() call from the HeaderParams provider, so each
 * instance builds its own User-Agent when it is constructed.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeadersInterceptor_Factory implements Factory<HeadersInterceptor> {
  private final Provider<HeaderParams> headerParamsProvider;

  public HeadersInterceptor_Factory(Provider<HeaderParams> headerParamsProvider) {
    // Checked only when Java assertions are enabled.
    assert headerParamsProvider != null;
    this.headerParamsProvider = headerParamsProvider;
  }

  @Override
  public final HeadersInterceptor get() {
    return new HeadersInterceptor(headerParamsProvider.get());
  }

  public static Factory<HeadersInterceptor> create(Provider<HeaderParams> headerParamsProvider) {
    return new HeadersInterceptor_Factory(headerParamsProvider);
  }
}
