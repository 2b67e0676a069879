/*
 * Supplies NewCardContract.Interactor by asking implProvider for a NewCardInteractor on each get()
 * and handing it to the module's provideNewCardInteractor, whose non-null result is returned.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardContract;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsModule_ProvideNewCardInteractorFactory implements Factory<NewCardContract.Interactor> {
  private final LoyaltyCardsModule module;

  private final Provider<NewCardInteractor> implProvider;

  public LoyaltyCardsModule_ProvideNewCardInteractorFactory(
      LoyaltyCardsModule module, Provider<NewCardInteractor> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public NewCardContract.Interactor get() {
    // The provider runs first, so an exception while building NewCardInteractor escapes before the
    // module is called; a null module result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNewCardInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewCardContract.Interactor> create(
      LoyaltyCardsModule module, Provider<NewCardInteractor> implProvider) {
    return new LoyaltyCardsModule_ProvideNewCardInteractorFactory(module, implProvider);
  }

  /**
   * Same module call as get(), but with a caller-supplied interactor and no null check.
   */
  public static NewCardContract.Interactor proxyProvideNewCardInteractor(
      LoyaltyCardsModule instance, NewCardInteractor impl) {
    return instance.provideNewCardInteractor(impl);
  }
}
