/*
 * Fills the two injected fields of a LastPageFragment. injectMembers rejects a null target, runs
 * the supertype injector first, then assigns a FavoriteManager and a BrochureViewStatsSettings
 * taken from their providers straight into the package-visible fields. create() just wraps the
 * constructor.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.support.v7.app.AppCompatDialogFragment;

import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastPageFragment_MembersInjector implements MembersInjector<LastPageFragment> {
  private final MembersInjector<AppCompatDialogFragment> supertypeInjector;
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider;

  public LastPageFragment_MembersInjector(
      MembersInjector<AppCompatDialogFragment> supertypeInjector, 
      Provider<FavoriteManager> mFavoriteManagerProvider, 
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider) {
    // Checked only when assertions are enabled; otherwise a null here surfaces as an exception in
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert mBrochureViewStatsSettingsProvider != null;
    this.mBrochureViewStatsSettingsProvider = mBrochureViewStatsSettingsProvider;
  }

  @Override
  public void injectMembers(LastPageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields, following the order of the
    // class hierarchy.
    supertypeInjector.injectMembers(instance);
    // Direct field writes work because the injected fields are package-private and this class
    // shares their package.
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    instance.mBrochureViewStatsSettings = mBrochureViewStatsSettingsProvider.get();
  }

  public static MembersInjector<LastPageFragment> create(
      MembersInjector<AppCompatDialogFragment> supertypeInjector,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider) {
    return new LastPageFragment_MembersInjector(supertypeInjector, mFavoriteManagerProvider, mBrochureViewStatsSettingsProvider);
  }
}
