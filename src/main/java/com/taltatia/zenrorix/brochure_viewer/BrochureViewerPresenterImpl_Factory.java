/*
 * Supplies BrochureViewerPresenterImpl instances for Dagger from seven providers, one per
 * constructor parameter. The constructor stores them, and get() pulls one value from each and
 * builds a new presenter, so each call yields a distinct presenter even if some providers hand
 * back shared objects. create() is a static shortcut to the constructor. Calling the
 * package-private presenter constructor works because this factory is in the same package.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.feature_hint.FeatureHintBuilder;
import com.taltatia.zenrorix.feature_hint.FeatureHintManager;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureViewerPresenterImpl_Factory implements Factory<BrochureViewerPresenterImpl> {
  /**
   * Providers are only queried inside get(), never in the constructor.
   */
  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;
  private final Provider<ViewTrackingManager> viewTrackingManagerProvider;
  private final Provider<FavoriteManager> favoriteManagerProvider;
  private final Provider<AgofManager> agofManagerProvider;
  private final Provider<FeatureHintManager> featureHintManagerProvider;
  private final Provider<FeatureHintBuilder> featureHintBuilderProvider;
  private final Provider<BrochureViewerInteractor> brochureViewerInteractorProvider;

  public BrochureViewerPresenterImpl_Factory(
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider, 
      Provider<ViewTrackingManager> viewTrackingManagerProvider, 
      Provider<FavoriteManager> favoriteManagerProvider, 
      Provider<AgofManager> agofManagerProvider, 
      Provider<FeatureHintManager> featureHintManagerProvider, 
      Provider<FeatureHintBuilder> featureHintBuilderProvider, 
      Provider<BrochureViewerInteractor> brochureViewerInteractorProvider) {
    // These null checks are Java assertions, active only when assertions are enabled at runtime;
    // without them a null provider surfaces as an exception in get().
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert viewTrackingManagerProvider != null;
    this.viewTrackingManagerProvider = viewTrackingManagerProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert agofManagerProvider != null;
    this.agofManagerProvider = agofManagerProvider;
    assert featureHintManagerProvider != null;
    this.featureHintManagerProvider = featureHintManagerProvider;
    assert featureHintBuilderProvider != null;
    this.featureHintBuilderProvider = featureHintBuilderProvider;
    assert brochureViewerInteractorProvider != null;
    this.brochureViewerInteractorProvider = brochureViewerInteractorProvider;
  }

  @Override
  public BrochureViewerPresenterImpl get() {
    // Values are passed by position in the presenter constructor's parameter order, so a parameter
    // added there needs a provider passed here in the same slot.
    return new BrochureViewerPresenterImpl(googleAnalyticsManagerProvider.get(), viewTrackingManagerProvider.get(), favoriteManagerProvider.get(), agofManagerProvider.get(), featureHintManagerProvider.get(), featureHintBuilderProvider.get(), brochureViewerInteractorProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly, but returns the Factory interface
   * type so callers don't depend on this class.
   */
  public static Factory<BrochureViewerPresenterImpl> create(
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider, 
      Provider<ViewTrackingManager> viewTrackingManagerProvider, 
      Provider<FavoriteManager> favoriteManagerProvider, 
      Provider<AgofManager> agofManagerProvider, 
      Provider<FeatureHintManager> featureHintManagerProvider, 
      Provider<FeatureHintBuilder> featureHintBuilderProvider, 
      Provider<BrochureViewerInteractor> brochureViewerInteractorProvider) {
    return new BrochureViewerPresenterImpl_Factory(googleAnalyticsManagerProvider, viewTrackingManagerProvider, favoriteManagerProvider, agofManagerProvider, featureHintManagerProvider, featureHintBuilderProvider, brochureViewerInteractorProvider);
  }
}
