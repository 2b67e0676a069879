package com.taltatia.common.cards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for BrochureCardBinder. It asks the module's provides method for a binder,
 * passing it an implementation taken from the given provider, and rejects a null result.
 */
public final class CardsModule_ProvidesBrochureCardBinderFactory
    implements Factory<BrochureCardBinder> {
  private final CardsModule module;
  private final Provider<BrochureCardBinderImpl> brochureCardBinderImplProvider;

  public CardsModule_ProvidesBrochureCardBinderFactory(
      CardsModule module,
      Provider<BrochureCardBinderImpl> brochureCardBinderImplProvider) {  
    assert module != null;
    this.module = module;
    assert brochureCardBinderImplProvider != null;
    this.brochureCardBinderImplProvider = brochureCardBinderImplProvider;
  }

  @Override
  public final BrochureCardBinder get() {  
    // Fails with this message when the module returns null, so get never hands out null.
    return Preconditions.checkNotNull(
        module.providesBrochureCardBinder(brochureCardBinderImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrochureCardBinder> create(
      CardsModule module,
      Provider<BrochureCardBinderImpl> brochureCardBinderImplProvider) {  
    return new CardsModule_ProvidesBrochureCardBinderFactory(module, brochureCardBinderImplProvider);
  }
}
