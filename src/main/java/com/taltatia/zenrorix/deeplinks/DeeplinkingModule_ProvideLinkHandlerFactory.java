/*
 * Supplies the LinkHandler binding. Each get call takes a LinkHandlerImpl from its provider,
 * passes it through DeeplinkingModule.provideLinkHandler and throws if the result is null.
 */
package com.taltatia.zenrorix.deeplinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DeeplinkingModule_ProvideLinkHandlerFactory implements Factory<LinkHandler> {
  private final DeeplinkingModule module;

  private final Provider<LinkHandlerImpl> implProvider;

  public DeeplinkingModule_ProvideLinkHandlerFactory(
      DeeplinkingModule module, Provider<LinkHandlerImpl> implProvider) {  
    // Skipped unless assertions are enabled.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final LinkHandler get() {  
    // Nothing is cached here, so each get repeats both the provider call and the module call.
    return Preconditions.checkNotNull(
        module.provideLinkHandler(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinkHandler> create(
      DeeplinkingModule module, Provider<LinkHandlerImpl> implProvider) {  
    return new DeeplinkingModule_ProvideLinkHandlerFactory(module, implProvider);
  }

  /** Proxies {@link DeeplinkingModule#provideLinkHandler(LinkHandlerImpl)}. */
  public static LinkHandler proxyProvideLinkHandler(
      DeeplinkingModule instance, LinkHandlerImpl impl) {
    // Bypasses both the provider and the null check.
    return instance.provideLinkHandler(impl);
  }
}
