/*
 * Provides ScannerContract.Presenter by passing a ScannerPresenter from implProvider to the
 * module's provideScannerPresenter and returning the result only when it is not null.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.scanner.ScannerContract;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideScannerPresenterFactory implements Factory<ScannerContract.Presenter> {
  private final LoyaltyCardsModule module;

  private final Provider<ScannerPresenter> implProvider;

  public LoyaltyCardsModule_ProvideScannerPresenterFactory(
      LoyaltyCardsModule module, Provider<ScannerPresenter> implProvider) {
    // With assertions disabled, nulls are stored and fail on the first get().
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ScannerContract.Presenter get() {
    // Call order matters for failures: implProvider.get() throws before the module runs, and a
    // null from the module throws NullPointerException with this text.
    return Preconditions.checkNotNull(
        module.provideScannerPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScannerContract.Presenter> create(
      LoyaltyCardsModule module, Provider<ScannerPresenter> implProvider) {
    return new LoyaltyCardsModule_ProvideScannerPresenterFactory(module, implProvider);
  }

  /**
   * No provider and no null check: the module's value is returned as is.
   */
  public static ScannerContract.Presenter proxyProvideScannerPresenter(
      LoyaltyCardsModule instance, ScannerPresenter impl) {
    return instance.provideScannerPresenter(impl);
  }
}
