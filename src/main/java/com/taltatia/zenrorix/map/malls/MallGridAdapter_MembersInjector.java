/*
 * Fills the two injected fields of a MallGridAdapter. The BaseAdapter supertype injector runs
 * first; then FavoriteManager and Pikasso are taken from their providers, one get() call each, on
 * every injectMembers call.
 */
package com.taltatia.zenrorix.map.malls;

import android.widget.BaseAdapter;

import com.taltatia.common.network.Pikasso;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallGridAdapter_MembersInjector implements MembersInjector<MallGridAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<Pikasso> mPikassoProvider;

  public MallGridAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<Pikasso> mPikassoProvider) {
    // These asserts only check when JVM assertions are enabled; otherwise a null argument fails
    // later, when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert mPikassoProvider != null;
    this.mPikassoProvider = mPikassoProvider;
  }

  @Override
  public final void injectMembers(MallGridAdapter instance) {
    // A null adapter is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    instance.mPikasso = mPikassoProvider.get();
  }

  public static MembersInjector<MallGridAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<Pikasso> mPikassoProvider) {
    return new MallGridAdapter_MembersInjector(supertypeInjector, mFavoriteManagerProvider, mPikassoProvider);
  }
}
