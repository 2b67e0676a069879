/*
 * Yields the contract Presenter by passing a BlockingScreenPresenter from its Provider through the
 * module's provides method.
 */
package com.taltatia.zenrorix.installation.in_app_message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlockingScreenModule_ProvidesBlockinScreenPresenterFactory
    implements Factory<BlockingScreenContract.Presenter> {
  private final BlockingScreenModule module;

  private final Provider<BlockingScreenPresenter> presenterProvider;

  public BlockingScreenModule_ProvidesBlockinScreenPresenterFactory(
      BlockingScreenModule module, Provider<BlockingScreenPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BlockingScreenContract.Presenter get() {
    // Each get() pulls a value from presenterProvider and passes it through the module. A null
    // result throws NullPointerException with this message instead of reaching dependents.
    return Preconditions.checkNotNull(
        module.providesBlockinScreenPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that takes the same arguments as the constructor.
   */
  public static Factory<BlockingScreenContract.Presenter> create(
      BlockingScreenModule module, Provider<BlockingScreenPresenter> presenterProvider) {
    return new BlockingScreenModule_ProvidesBlockinScreenPresenterFactory(module, presenterProvider);
  }

  /**
   * Proxies {@link BlockingScreenModule#providesBlockinScreenPresenter(BlockingScreenPresenter)}.
   */
  public static BlockingScreenContract.Presenter proxyProvidesBlockinScreenPresenter(
      BlockingScreenModule instance, BlockingScreenPresenter presenter) {
    return instance.providesBlockinScreenPresenter(presenter);
  }
}
