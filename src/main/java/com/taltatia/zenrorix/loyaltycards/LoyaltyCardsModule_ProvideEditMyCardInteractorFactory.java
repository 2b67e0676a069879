/*
 * Serves EditMyCardContract.Interactor. get() pulls an EditMyCardInteractor from implProvider,
 * passes it to LoyaltyCardsModule.provideEditMyCardInteractor and returns it. The module and the
 * provider are held from construction, and create() is the static way to build the factory.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideEditMyCardInteractorFactory implements Factory<EditMyCardContract.Interactor> {
  private final LoyaltyCardsModule module;

  private final Provider<EditMyCardInteractor> implProvider;

  public LoyaltyCardsModule_ProvideEditMyCardInteractorFactory(LoyaltyCardsModule module, Provider<EditMyCardInteractor> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  /**
   * The provider is queried on every call. The module returns its argument, so a null from the
   * provider reaches the null check and throws NullPointerException.
   */
  @Override
  public EditMyCardContract.Interactor get() {
    return Preconditions.checkNotNull(
        module.provideEditMyCardInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditMyCardContract.Interactor> create(LoyaltyCardsModule module, Provider<EditMyCardInteractor> implProvider) {
    return new LoyaltyCardsModule_ProvideEditMyCardInteractorFactory(module, implProvider);
  }

  /** Proxies {@link LoyaltyCardsModule#provideEditMyCardInteractor(EditMyCardInteractor)}. */
  public static EditMyCardContract.Interactor proxyProvideEditMyCardInteractor(LoyaltyCardsModule instance, EditMyCardInteractor impl) {
    // Unlike get(), this applies no null check.
    return instance.provideEditMyCardInteractor(impl);
  }
}
