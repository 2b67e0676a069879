/*
 * Dagger members injector that sets TrackingUrlExtractor's injected builder field from a provider.
 * TrackingUrlExtractor triggers it from its constructor through the app component.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.internal.ViewTrackingUrlBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingUrlExtractor_MembersInjector implements MembersInjector<TrackingUrlExtractor> {
  private final Provider<ViewTrackingUrlBuilder> mViewTrackingUrlBuilderProvider;

  public TrackingUrlExtractor_MembersInjector(
      Provider<ViewTrackingUrlBuilder> mViewTrackingUrlBuilderProvider) {
    // Checked only when assertions are enabled.
    assert mViewTrackingUrlBuilderProvider != null;
    this.mViewTrackingUrlBuilderProvider = mViewTrackingUrlBuilderProvider;
  }

  @Override
  public final void injectMembers(TrackingUrlExtractor instance) {
    // A null target fails at once with a clear message instead of a bare field access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-visible field directly, which is why the injector shares the extractor's
    // package.
    instance.mViewTrackingUrlBuilder = mViewTrackingUrlBuilderProvider.get();
  }

  public static MembersInjector<TrackingUrlExtractor> create(
      Provider<ViewTrackingUrlBuilder> mViewTrackingUrlBuilderProvider) {
    return new TrackingUrlExtractor_MembersInjector(mViewTrackingUrlBuilderProvider);
  }
}
