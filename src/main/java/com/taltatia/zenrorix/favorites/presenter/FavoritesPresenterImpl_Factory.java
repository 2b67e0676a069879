/*
 * Dagger factory that builds a new FavoritesPresenterImpl on every get() call, taking the
 * interactor, settings storage, tracking notifier and context from their providers at that moment.
 * Each presenter therefore gets its own broadcast receiver and subscription set, while whether the
 * four dependencies are shared depends on how the providers are scoped.
 */
package com.taltatia.zenrorix.favorites.presenter;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesPresenterImpl_Factory implements Factory<FavoritesPresenterImpl> {
  private final Provider<FavoritesInteractor> interactorProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<Context> contextProvider;

  public FavoritesPresenterImpl_Factory(Provider<FavoritesInteractor> interactorProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<Context> contextProvider) {  
    // These checks are Java assert statements and are skipped unless assertions are enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final FavoritesPresenterImpl get() {  
    // The provider order must match the presenter constructor's parameters: interactor, settings,
    // notifier, context.
    return new FavoritesPresenterImpl(interactorProvider.get(), settingsStorageProvider.get(), trackingEventNotifierProvider.get(), contextProvider.get());
  }

  /**
   * Only wraps the providers; none of them is queried until get() is called.
   */
  public static Factory<FavoritesPresenterImpl> create(Provider<FavoritesInteractor> interactorProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<Context> contextProvider) {  
      return new FavoritesPresenterImpl_Factory(interactorProvider, settingsStorageProvider, trackingEventNotifierProvider, contextProvider);
  }
}
