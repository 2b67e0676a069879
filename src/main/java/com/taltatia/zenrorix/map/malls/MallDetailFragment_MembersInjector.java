/*
 * Fills the injected fields of a MallDetailFragment from eight inputs: one Provider per field,
 * plus an injector for the DialogFragment supertype. The constructor, or the static create method,
 * stores these inputs. Each injectMembers call first runs the supertype injector. It then assigns
 * seven fields in a fixed order, calling get() on each provider once per call.
 */
package com.taltatia.zenrorix.map.malls;

import android.support.v4.app.DialogFragment;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The MembersInjector interface comes from Dagger; each field here feeds exactly one
 * package-visible field of MallDetailFragment.
 */
public final class MallDetailFragment_MembersInjector implements MembersInjector<MallDetailFragment> {
  /**
   * Runs before any field of this class is set, so members declared on DialogFragment are filled
   * first.
   */
  private final MembersInjector<DialogFragment> supertypeInjector;
  private final Provider<InstallationManager> mInstallationManagerProvider;
  private final Provider<LocationHelper> mLocationHelperProvider;
  private final Provider<BrochuresManager> mBrochuresManagerProvider;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider;
  private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;

  /**
   * The asserts only check when JVM assertions are enabled. With them off, a null argument is
   * stored, and the NullPointerException surfaces on the first injectMembers call, when get() is
   * invoked on it.
   */
  public MallDetailFragment_MembersInjector(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<InstallationManager> mInstallationManagerProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<BrochuresManager> mBrochuresManagerProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInstallationManagerProvider != null;
    this.mInstallationManagerProvider = mInstallationManagerProvider;
    assert mLocationHelperProvider != null;
    this.mLocationHelperProvider = mLocationHelperProvider;
    assert mBrochuresManagerProvider != null;
    this.mBrochuresManagerProvider = mBrochuresManagerProvider;
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert mBrochureViewStatsSettingsProvider != null;
    this.mBrochureViewStatsSettingsProvider = mBrochureViewStatsSettingsProvider;
    assert mUrlBuilderFactoryProvider != null;
    this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
  }

  @Override
  public final void injectMembers(MallDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first, so the assignments below cannot be overwritten by it.
    supertypeInjector.injectMembers(instance);
    instance.mInstallationManager = mInstallationManagerProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    instance.mBrochureViewStatsSettings = mBrochureViewStatsSettingsProvider.get();
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }

  /**
   * Static entry point with the same argument order as the constructor; it adds no checks of its
   * own.
   */
  public static MembersInjector<MallDetailFragment> create(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<InstallationManager> mInstallationManagerProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<BrochuresManager> mBrochuresManagerProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    return new MallDetailFragment_MembersInjector(supertypeInjector, mInstallationManagerProvider, mLocationHelperProvider, mBrochuresManagerProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mBrochureViewStatsSettingsProvider, mUrlBuilderFactoryProvider);
  }
}
