/*
 * Creates LinkHandlerImpl for Dagger. It keeps one Provider per constructor argument, and each
 * get() pulls a fresh value from every provider and builds a new handler, so nothing is cached
 * here. The static create method is shorthand for the constructor.
 */
package com.taltatia.zenrorix.deeplinks;

import android.content.Context;

import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueue;
import com.taltatia.zenrorix.repository.login.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkHandlerImpl_Factory implements Factory<LinkHandlerImpl> {
  private final Provider<LocalyticsInAppMessageQueue> localyticsInAppMessageQueueProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<Context> contextProvider;

  public LinkHandlerImpl_Factory(
      Provider<LocalyticsInAppMessageQueue> localyticsInAppMessageQueueProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<Context> contextProvider) {
    // Asserts run only when assertions are enabled. Otherwise a null provider goes unnoticed until
    // get() calls it.
    assert localyticsInAppMessageQueueProvider != null;
    this.localyticsInAppMessageQueueProvider = localyticsInAppMessageQueueProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final LinkHandlerImpl get() {
    // The arguments are passed in the constructor's order: message queue, login repository, then
    // context.
    return new LinkHandlerImpl(
        localyticsInAppMessageQueueProvider.get(),
        loginRepositoryProvider.get(),
        contextProvider.get());
  }

  public static Factory<LinkHandlerImpl> create(
      Provider<LocalyticsInAppMessageQueue> localyticsInAppMessageQueueProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<Context> contextProvider) {
    return new LinkHandlerImpl_Factory(
        localyticsInAppMessageQueueProvider, loginRepositoryProvider, contextProvider);
  }
}
