package com.taltatia.common.brochures;

import com.taltatia.common.category.CategoryHelper;
import com.taltatia.common.category.CategoryHelperImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies CategoryHelper by passing a fresh CategoryHelperImpl from its provider into the
 * module's provides method.
 */
public final class BrochuresModule_ProvidesCategoryHelperFactory implements Factory<CategoryHelper> {
  private final BrochuresModule module;

  private final Provider<CategoryHelperImpl> categoryHelperProvider;

  public BrochuresModule_ProvidesCategoryHelperFactory(
      BrochuresModule module, Provider<CategoryHelperImpl> categoryHelperProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument goes unchecked
    // until get() is called.
    assert module != null;
    this.module = module;
    assert categoryHelperProvider != null;
    this.categoryHelperProvider = categoryHelperProvider;
  }

  @Override
  public final CategoryHelper get() {
    CategoryHelper provided = module.providesCategoryHelper(categoryHelperProvider.get());
    // The binding is not nullable, so a null from the module fails here rather than reaching an
    // injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CategoryHelper> create(
      BrochuresModule module, Provider<CategoryHelperImpl> categoryHelperProvider) {
    return new BrochuresModule_ProvidesCategoryHelperFactory(module, categoryHelperProvider);
  }
}
