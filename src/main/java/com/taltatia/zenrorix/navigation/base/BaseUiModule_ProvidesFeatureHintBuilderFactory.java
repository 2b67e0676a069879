/*
 * Adapts BaseUiModule's providesFeatureHintBuilder method to a Dagger Factory. On each get(), the
 * implementation is taken from its provider and passed to the module method, and the result is
 * returned as the FeatureHintBuilder interface.
 */
package com.taltatia.zenrorix.navigation.base;

import com.taltatia.zenrorix.feature_hint.FeatureHintBuilder;
import com.taltatia.zenrorix.feature_hint.FeatureHintBuilderImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseUiModule_ProvidesFeatureHintBuilderFactory
    implements Factory<FeatureHintBuilder> {
  private final BaseUiModule module;

  private final Provider<FeatureHintBuilderImpl> implProvider;

  public BaseUiModule_ProvidesFeatureHintBuilderFactory(
      BaseUiModule module, Provider<FeatureHintBuilderImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final FeatureHintBuilder get() {
    FeatureHintBuilder provided = module.providesFeatureHintBuilder(implProvider.get());
    // The module method is not marked nullable, so a null result is turned into an immediate
    // NullPointerException here rather than an error later in the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FeatureHintBuilder> create(
      BaseUiModule module, Provider<FeatureHintBuilderImpl> implProvider) {
    return new BaseUiModule_ProvidesFeatureHintBuilderFactory(module, implProvider);
  }
}
