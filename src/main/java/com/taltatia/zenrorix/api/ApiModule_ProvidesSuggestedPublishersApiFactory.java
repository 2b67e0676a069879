/*
 * Supplies SuggestedPublishersApi objects to the Dagger graph by handing the
 * SuggestedPusblishersApiImpl provider's result to ApiModule.providesSuggestedPublishersApi each
 * time get() is called.
 */
package com.taltatia.zenrorix.api;

import com.taltatia.zenrorix.api.suggested_publishers.SuggestedPublishersApi;
import com.taltatia.zenrorix.api.suggested_publishers.SuggestedPusblishersApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesSuggestedPublishersApiFactory
    implements Factory<SuggestedPublishersApi> {
  private final ApiModule module;
  private final Provider<SuggestedPusblishersApiImpl> implProvider;

  public ApiModule_ProvidesSuggestedPublishersApiFactory(
      ApiModule module, Provider<SuggestedPusblishersApiImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public SuggestedPublishersApi get() {
    // This factory adds no caching, so repeated get() calls repeat both the provider lookup and
    // the module call.
    SuggestedPublishersApi provided = module.providesSuggestedPublishersApi(implProvider.get());
    // A null here means the module broke its non-nullable contract. Failing now stops the null
    // from reaching injected fields.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SuggestedPublishersApi> create(
      ApiModule module, Provider<SuggestedPusblishersApiImpl> implProvider) {
    return new ApiModule_ProvidesSuggestedPublishersApiFactory(module, implProvider);
  }
}
