/*
 * Fills the four @Inject fields of a BrochuresLoader from Dagger providers. create or the
 * constructor captures one provider per field. injectMembers then calls get on each provider once
 * per instance and assigns the result directly to the package-private fields, which is why this
 * class has to stay in the loader's package. The static inject methods each set a single field
 * from the provider they are given.
 */
package com.taltatia.common.network.loader;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.settings.SettingsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochuresLoader_MembersInjector implements MembersInjector<BrochuresLoader> {
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<LocationHelper> mLocationHelperProvider;
  private final Provider<BrochuresManager> mBrochuresManagerProvider;
  private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;

  public BrochuresLoader_MembersInjector(
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<BrochuresManager> mBrochuresManagerProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, when injectMembers calls get on it.
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert mLocationHelperProvider != null;
    this.mLocationHelperProvider = mLocationHelperProvider;
    assert mBrochuresManagerProvider != null;
    this.mBrochuresManagerProvider = mBrochuresManagerProvider;
    assert mUrlBuilderFactoryProvider != null;
    this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
  }

  public static MembersInjector<BrochuresLoader> create(
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<BrochuresManager> mBrochuresManagerProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    return new BrochuresLoader_MembersInjector(
        mSettingsStorageProvider,
        mLocationHelperProvider,
        mBrochuresManagerProvider,
        mUrlBuilderFactoryProvider);
  }

  @Override
  public final void injectMembers(BrochuresLoader instance) {
    // A null target is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a new or a shared object depends on the provider's scope, not on
    // this class.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do no null check on the instance.
   */
  public static void injectMSettingsStorage(
      BrochuresLoader instance, Provider<SettingsStorage> mSettingsStorageProvider) {
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static void injectMLocationHelper(
      BrochuresLoader instance, Provider<LocationHelper> mLocationHelperProvider) {
    instance.mLocationHelper = mLocationHelperProvider.get();
  }

  public static void injectMBrochuresManager(
      BrochuresLoader instance, Provider<BrochuresManager> mBrochuresManagerProvider) {
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
  }

  public static void injectMUrlBuilderFactory(
      BrochuresLoader instance, Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }
}
