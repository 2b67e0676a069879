/*
 * Supplies NewBrochureViewerFeatureManagerImpl instances to Dagger, each built from a value
 * fetched from the stored provider.
 */
package com.taltatia.common.navigation;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewBrochureViewerFeatureManagerImpl_Factory implements Factory<NewBrochureViewerFeatureManagerImpl> {
  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  public NewBrochureViewerFeatureManagerImpl_Factory(Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    // This null check runs only when JVM assertions are enabled.
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  @Override
  public NewBrochureViewerFeatureManagerImpl get() {
    // Each get builds a new instance and asks the provider again, so nothing is cached here.
    return new NewBrochureViewerFeatureManagerImpl(apptimizeProvider.get());
  }

  public static Factory<NewBrochureViewerFeatureManagerImpl> create(Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    return new NewBrochureViewerFeatureManagerImpl_Factory(apptimizeProvider);
  }
}
