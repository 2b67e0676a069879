/*
 * Builds DynamicBrochureViewerPresenter objects for Dagger. The factory keeps two providers and,
 * on each get(), pulls an Interactor and a TrackingEventNotifier from them and passes both to the
 * presenter constructor. The static create() wraps the constructor, and
 * newDynamicBrochureViewerPresenter builds a presenter from objects that are already available.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicBrochureViewerPresenter_Factory
  implements Factory<DynamicBrochureViewerPresenter>
{
  private final Provider<DynamicBrochureViewer.Interactor> interactorProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public DynamicBrochureViewerPresenter_Factory(Provider<DynamicBrochureViewer.Interactor> interactorProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider)
  {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // only fails later, inside get().
    assert (interactorProvider != null);
    this.interactorProvider = interactorProvider;
    assert (trackingEventNotifierProvider != null);
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public final DynamicBrochureViewerPresenter get()
  {
    // Both providers are queried again on every call, so whether the presenter shares its
    // dependencies depends on how those providers are bound.
    return new DynamicBrochureViewerPresenter(this.interactorProvider.get(), this.trackingEventNotifierProvider.get());
  }

  public static Factory<DynamicBrochureViewerPresenter> create(Provider<DynamicBrochureViewer.Interactor> interactorProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider)
  {
    return new DynamicBrochureViewerPresenter_Factory(interactorProvider, trackingEventNotifierProvider);
  }

  public static DynamicBrochureViewerPresenter newDynamicBrochureViewerPresenter(DynamicBrochureViewer.Interactor interactor, TrackingEventNotifier trackingEventNotifier)
  {
    return new DynamicBrochureViewerPresenter(interactor, trackingEventNotifier);
  }
}
