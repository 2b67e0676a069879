/*
 * Builds a BlockingScreenPresenter from a Provider of InAppMessagesManager and a Provider of
 * SchedulersProvider.
 */
package com.taltatia.zenrorix.installation.in_app_message;

import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockingScreenPresenter_Factory implements Factory<BlockingScreenPresenter> {
  private final Provider<InAppMessagesManager> inAppMessagesManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public BlockingScreenPresenter_Factory(
      Provider<InAppMessagesManager> inAppMessagesManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // These asserts run only when JVM assertions are enabled.
    assert inAppMessagesManagerProvider != null;
    this.inAppMessagesManagerProvider = inAppMessagesManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public BlockingScreenPresenter get() {
    // Creates a new presenter on every call, fetching both dependencies from their Providers at
    // that moment. This class never keeps an instance.
    return new BlockingScreenPresenter(
        inAppMessagesManagerProvider.get(), schedulersProvider.get());
  }

  public static Factory<BlockingScreenPresenter> create(
      Provider<InAppMessagesManager> inAppMessagesManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new BlockingScreenPresenter_Factory(inAppMessagesManagerProvider, schedulersProvider);
  }
}
