/*
 * Dagger factory that creates a new CategoriesPresenterImpl on every get(), pulling the
 * interactor, tracking notifier and Context from their providers at that moment. The presenter
 * builds its LocationFormatter from that Context in its constructor, so the formatter follows
 * whatever Context the provider supplies.
 */
package com.taltatia.zenrorix.categories;

import android.content.Context;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesPresenterImpl_Factory implements Factory<CategoriesPresenterImpl> {
  private final Provider<CategoriesInteractor> interactorProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<Context> contextProvider;

  public CategoriesPresenterImpl_Factory(Provider<CategoriesInteractor> interactorProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<Context> contextProvider) {
    // Assertions only run when enabled in the JVM, so otherwise a null provider surfaces later as
    // a failure in get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final CategoriesPresenterImpl get() {
    return new CategoriesPresenterImpl(interactorProvider.get(), trackingEventNotifierProvider.get(), contextProvider.get());
  }

  public static Factory<CategoriesPresenterImpl> create(Provider<CategoriesInteractor> interactorProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<Context> contextProvider) {
    return new CategoriesPresenterImpl_Factory(interactorProvider, trackingEventNotifierProvider, contextProvider);
  }
}
