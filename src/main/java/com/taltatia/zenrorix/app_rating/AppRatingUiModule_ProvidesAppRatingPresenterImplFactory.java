/*
 * Supplies AppRating.Presenter by getting an AppRatingPresenter from its provider and passing it
 * through the module's provides method. The result is checked at runtime and raises an error with
 * a fixed message if the module returns null. The static create method builds this factory, and
 * the proxy method calls the module method directly without providers.
 */
package com.taltatia.zenrorix.app_rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRatingUiModule_ProvidesAppRatingPresenterImplFactory implements Factory<AppRating.Presenter> {
  private final AppRatingUiModule module;

  private final Provider<AppRatingPresenter> appRatingPresenterProvider;

  public AppRatingUiModule_ProvidesAppRatingPresenterImplFactory(
      AppRatingUiModule module,
      Provider<AppRatingPresenter> appRatingPresenterProvider) {
    // These null checks apply only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert appRatingPresenterProvider != null;
    this.appRatingPresenterProvider = appRatingPresenterProvider;
  }

  @Override
  public final AppRating.Presenter get() {
    // checkNotNull throws a NullPointerException with this message instead of letting null reach
    // the injected field.
    return Preconditions.checkNotNull(
        module.providesAppRatingPresenterImpl(appRatingPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppRating.Presenter> create(
      AppRatingUiModule module,
      Provider<AppRatingPresenter> appRatingPresenterProvider) {
    return new AppRatingUiModule_ProvidesAppRatingPresenterImplFactory(module, appRatingPresenterProvider);
  }

  /** Proxies {@link AppRatingUiModule#providesAppRatingPresenterImpl(AppRatingPresenter)}. */
  public static AppRating.Presenter proxyProvidesAppRatingPresenterImpl(
      AppRatingUiModule instance,
      AppRatingPresenter appRatingPresenter) {
    return instance.providesAppRatingPresenterImpl(appRatingPresenter);
  }
}
