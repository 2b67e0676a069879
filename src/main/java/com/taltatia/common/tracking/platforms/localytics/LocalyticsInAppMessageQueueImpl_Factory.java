/*
 * Dagger factory that builds a LocalyticsInAppMessageQueueImpl from a LocalyticsWrapper provider.
 * get asks the provider for a wrapper on every call and returns a new queue each time.
 */
package com.taltatia.common.tracking.platforms.localytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsInAppMessageQueueImpl_Factory implements Factory<LocalyticsInAppMessageQueueImpl> {
  private final Provider<LocalyticsWrapper> localyticsWrapperProvider;

  public LocalyticsInAppMessageQueueImpl_Factory(Provider<LocalyticsWrapper> localyticsWrapperProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert localyticsWrapperProvider != null;
    this.localyticsWrapperProvider = localyticsWrapperProvider;
  }

  @Override
  public final LocalyticsInAppMessageQueueImpl get() {  
    return new LocalyticsInAppMessageQueueImpl(localyticsWrapperProvider.get());
  }

  public static Factory<LocalyticsInAppMessageQueueImpl> create(Provider<LocalyticsWrapper> localyticsWrapperProvider) {  
    return new LocalyticsInAppMessageQueueImpl_Factory(localyticsWrapperProvider);
  }

  /**
   * Builds the queue straight from a wrapper, without going through a provider.
   */
  public static LocalyticsInAppMessageQueueImpl newLocalyticsInAppMessageQueueImpl(LocalyticsWrapper localyticsWrapper) {  
    return new LocalyticsInAppMessageQueueImpl(localyticsWrapper);
  }
}
