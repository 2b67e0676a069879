package com.taltatia.common.category;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.network.NetworkConnector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CategoryHelperImpl on every get(), pulling each dependency from its provider at
 * that moment.
 */
public final class CategoryHelperImpl_Factory implements Factory<CategoryHelperImpl> {
  private final Provider<BrochuresManager> brochuresManagerProvider;

  private final Provider<NetworkConnector> webConnectorProvider;

  public CategoryHelperImpl_Factory(
      Provider<BrochuresManager> brochuresManagerProvider,
      Provider<NetworkConnector> webConnectorProvider) {
    // Asserts only guard when assertions are enabled; a null provider otherwise fails later, on
    // get().
    assert brochuresManagerProvider != null;
    this.brochuresManagerProvider = brochuresManagerProvider;
    assert webConnectorProvider != null;
    this.webConnectorProvider = webConnectorProvider;
  }

  @Override
  public final CategoryHelperImpl get() {
    // Each call builds a new instance, so any sharing depends on how this factory is scoped by its
    // caller.
    return new CategoryHelperImpl(
        brochuresManagerProvider.get(),
        webConnectorProvider.get());
  }

  public static Factory<CategoryHelperImpl> create(
      Provider<BrochuresManager> brochuresManagerProvider,
      Provider<NetworkConnector> webConnectorProvider) {
    return new CategoryHelperImpl_Factory(brochuresManagerProvider, webConnectorProvider);
  }
}
