/*
 * Dagger factory for ScannerPresenter: get() reads a SchedulersProvider from the wrapped Provider
 * at call time and builds a new presenter. create wraps a provider, and newScannerPresenter builds
 * directly from an instance without going through a Provider.
 */
package com.taltatia.zenrorix.loyaltycards.scanner;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerPresenter_Factory implements Factory<ScannerPresenter> {
  private final Provider<SchedulersProvider> schedulersProvider;

  public ScannerPresenter_Factory(Provider<SchedulersProvider> schedulersProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider is stored and get()
    // fails when it calls it.
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public final ScannerPresenter get() {
    // No caching here, so each call returns a separate presenter instance.
    return new ScannerPresenter(schedulersProvider.get());
  }

  public static Factory<ScannerPresenter> create(
      Provider<SchedulersProvider> schedulersProvider) {
    return new ScannerPresenter_Factory(schedulersProvider);
  }

  /** Proxies {@link ScannerPresenter#ScannerPresenter(SchedulersProvider)}. */
  public static ScannerPresenter newScannerPresenter(SchedulersProvider schedulersProvider) {
    return new ScannerPresenter(schedulersProvider);
  }
}
