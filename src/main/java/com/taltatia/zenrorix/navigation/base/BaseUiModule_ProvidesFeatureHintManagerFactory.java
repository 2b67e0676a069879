/*
 * Adapts BaseUiModule's providesFeatureHintManager method to a Dagger Factory. On each get(), a
 * FeatureHintManagerImpl is taken from its provider and handed to the module, and the result is
 * returned as the FeatureHintManager interface.
 */
package com.taltatia.zenrorix.navigation.base;

import com.taltatia.zenrorix.feature_hint.FeatureHintManager;
import com.taltatia.zenrorix.feature_hint.FeatureHintManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseUiModule_ProvidesFeatureHintManagerFactory
    implements Factory<FeatureHintManager> {
  private final BaseUiModule module;

  private final Provider<FeatureHintManagerImpl> implProvider;

  public BaseUiModule_ProvidesFeatureHintManagerFactory(
      BaseUiModule module, Provider<FeatureHintManagerImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final FeatureHintManager get() {
    FeatureHintManager provided = module.providesFeatureHintManager(implProvider.get());
    // The module method is not marked nullable, so a null result stops here with a
    // NullPointerException instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FeatureHintManager> create(
      BaseUiModule module, Provider<FeatureHintManagerImpl> implProvider) {
    return new BaseUiModule_ProvidesFeatureHintManagerFactory(module, implProvider);
  }
}
