/*
 * Builds EditMyCardPresenter instances for dependency injection from four providers, one for each
 * constructor argument. Each get call pulls a fresh value from every provider and creates a new
 * presenter, and the static methods offer the same construction with or without providers.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.edit;

import android.content.Context;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditMyCardPresenter_Factory implements Factory<EditMyCardPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<EditMyCardContract.Interactor> interactorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public EditMyCardPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<EditMyCardContract.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider goes
    // unnoticed until get is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public EditMyCardPresenter get() {
    return new EditMyCardPresenter(
        contextProvider.get(),
        interactorProvider.get(),
        schedulersProvider.get(),
        trackingEventNotifierProvider.get());
  }

  /**
   * Wraps the providers in a new factory, the same as calling the constructor.
   */
  public static Factory<EditMyCardPresenter> create(
      Provider<Context> contextProvider,
      Provider<EditMyCardContract.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new EditMyCardPresenter_Factory(
        contextProvider, interactorProvider, schedulersProvider, trackingEventNotifierProvider);
  }

  /** Proxies {@link EditMyCardPresenter#EditMyCardPresenter} */
  public static EditMyCardPresenter newEditMyCardPresenter(
      Context context,
      EditMyCardContract.Interactor interactor,
      SchedulersProvider schedulersProvider,
      TrackingEventNotifier trackingEventNotifier) {
    // Takes the values directly, so no provider is involved.
    return new EditMyCardPresenter(context, interactor, schedulersProvider, trackingEventNotifier);
  }
}
