/*
 * Supplies RatingDialogManager instances. get() takes a NoopRatingDialogManager from its provider
 * and passes it to the module's providesRatingDialogManager, throwing a NullPointerException if
 * that returns null. create() builds the factory from the module and provider. The static proxy
 * calls the module method with a caller-given instance and skips the null check.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.app_rating.NoopRatingDialogManager;
import com.taltatia.zenrorix.app_rating.RatingDialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesRatingDialogManagerFactory implements Factory<RatingDialogManager> {
  private final TrackingModule module;
  /**
   * The provider is typed to NoopRatingDialogManager, so that class is the only implementation
   * this factory can hand to the module, whatever the field name suggests.
   */
  private final Provider<NoopRatingDialogManager> ratingDialogManagerImplProvider;

  public TrackingModule_ProvidesRatingDialogManagerFactory(
      TrackingModule module,
      Provider<NoopRatingDialogManager> ratingDialogManagerImplProvider) {
    assert module != null;
    this.module = module;
    assert ratingDialogManagerImplProvider != null;
    this.ratingDialogManagerImplProvider = ratingDialogManagerImplProvider;
  }

  @Override
  public RatingDialogManager get() {
    return Preconditions.checkNotNull(
        module.providesRatingDialogManager(ratingDialogManagerImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingDialogManager> create(
      TrackingModule module,
      Provider<NoopRatingDialogManager> ratingDialogManagerImplProvider) {
    return new TrackingModule_ProvidesRatingDialogManagerFactory(module, ratingDialogManagerImplProvider);
  }

  /** Proxies {@link TrackingModule#providesRatingDialogManager(NoopRatingDialogManager)}. */
  public static RatingDialogManager proxyProvidesRatingDialogManager(
      TrackingModule instance, NoopRatingDialogManager ratingDialogManagerImpl) {
    return instance.providesRatingDialogManager(ratingDialogManagerImpl);
  }
}
