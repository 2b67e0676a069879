package com.taltatia.zenrorix.shelf;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new BrochureViewerNotificationManagerImpl on each get call,
 * passing the A/B test provider fetched at that moment.
 */
public final class BrochureViewerNotificationManagerImpl_Factory
    implements Factory<BrochureViewerNotificationManagerImpl> {
  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  public BrochureViewerNotificationManagerImpl_Factory(
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    // Checked only with assertions enabled; otherwise a null provider fails at the first get.
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  @Override
  public BrochureViewerNotificationManagerImpl get() {  
    return new BrochureViewerNotificationManagerImpl(apptimizeProvider.get());
  }

  public static Factory<BrochureViewerNotificationManagerImpl> create(
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    return new BrochureViewerNotificationManagerImpl_Factory(apptimizeProvider);
  }
}
