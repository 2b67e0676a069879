/*
 * Fills the injectable fields of a BrochuresFragment from providers. The constructor, or create,
 * takes one provider per field plus an injector for the Fragment supertype. injectMembers runs the
 * supertype injector first and then asks each of the three providers for a value, so each
 * injection receives whatever the providers return at that moment.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.support.v4.app.Fragment;

import com.taltatia.common.network.ApiClient;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochuresFragment_MembersInjector implements MembersInjector<BrochuresFragment> {

  private final MembersInjector<Fragment> supertypeInjector;

  private final Provider<ApiClient> mApiClientProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  private final Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider;

  public BrochuresFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ApiClient> mApiClientProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and fails later, when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiClientProvider != null;
    this.mApiClientProvider = mApiClientProvider;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert mBrochureViewStatsSettingsProvider != null;
    this.mBrochureViewStatsSettingsProvider = mBrochureViewStatsSettingsProvider;
  }

  @Override
  public final void injectMembers(BrochuresFragment instance) {
    // A null fragment is rejected before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Fragment part is injected first, before this class's own three fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.mApiClient = mApiClientProvider.get();
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    instance.mBrochureViewStatsSettings = mBrochureViewStatsSettingsProvider.get();
  }

  public static MembersInjector<BrochuresFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ApiClient> mApiClientProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider) {
    return new BrochuresFragment_MembersInjector(
        supertypeInjector,
        mApiClientProvider,
        mFavoriteManagerProvider,
        mBrochureViewStatsSettingsProvider);
  }
}
