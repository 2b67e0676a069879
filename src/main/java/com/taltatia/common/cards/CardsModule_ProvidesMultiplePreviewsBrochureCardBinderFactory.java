package com.taltatia.common.cards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MultiplePreviewsBrochureCardBinder. It obtains an implementation from the
 * provider, passes it through the module's provides method, and refuses a null result.
 */
public final class CardsModule_ProvidesMultiplePreviewsBrochureCardBinderFactory
    implements Factory<MultiplePreviewsBrochureCardBinder> {
  private final CardsModule module;
  private final Provider<MultiplePreviewsBrochureCardBinderImpl>
      multiplePreviewsBrochureCardBinderImplProvider;

  public CardsModule_ProvidesMultiplePreviewsBrochureCardBinderFactory(
      CardsModule module,
      Provider<MultiplePreviewsBrochureCardBinderImpl>
          multiplePreviewsBrochureCardBinderImplProvider) {  
    assert module != null;
    this.module = module;
    assert multiplePreviewsBrochureCardBinderImplProvider != null;
    this.multiplePreviewsBrochureCardBinderImplProvider =
        multiplePreviewsBrochureCardBinderImplProvider;
  }

  @Override
  public final MultiplePreviewsBrochureCardBinder get() {  
    // Each get asks the provider once and returns whatever the module returns for it, once the
    // null check passes.
    return Preconditions.checkNotNull(
        module.providesMultiplePreviewsBrochureCardBinder(
            multiplePreviewsBrochureCardBinderImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MultiplePreviewsBrochureCardBinder> create(
      CardsModule module,
      Provider<MultiplePreviewsBrochureCardBinderImpl>
          multiplePreviewsBrochureCardBinderImplProvider) {  
    return new CardsModule_ProvidesMultiplePreviewsBrochureCardBinderFactory(
        module, multiplePreviewsBrochureCardBinderImplProvider);
  }
}
