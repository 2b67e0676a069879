/*
 * Sets StoresLoader's StoreHelper and UrlBuilderFactory fields for Dagger from providers.
 * injectMembers rejects a null target and fills both fields, and the static methods set one field
 * each. loadInBackground uses both fields without null checks, so they must be set before a load.
 */
package com.taltatia.zenrorix.network.stores;

import com.taltatia.common.network.UrlBuilderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoresLoader_MembersInjector implements MembersInjector<StoresLoader> {
  /**
   * Held as providers, so each injection calls get() and receives whatever the provider's scope
   * hands out.
   */
  private final Provider<StoreHelper> mStoreHelperProvider;

  private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;

  public StoresLoader_MembersInjector(
      Provider<StoreHelper> mStoreHelperProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {  
    // These checks only run when Java assertions are enabled.
    assert mStoreHelperProvider != null;
    this.mStoreHelperProvider = mStoreHelperProvider;
    assert mUrlBuilderFactoryProvider != null;
    this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
  }

  public static MembersInjector<StoresLoader> create(Provider<StoreHelper> mStoreHelperProvider, Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {    return new StoresLoader_MembersInjector(mStoreHelperProvider, mUrlBuilderFactoryProvider);  }

  @Override
  public final void injectMembers(StoresLoader instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mStoreHelper = mStoreHelperProvider.get();
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }

  /**
   * Sets only the StoreHelper used for the publisher search and the store request.
   */
  public static void injectMStoreHelper(StoresLoader instance, Provider<StoreHelper> mStoreHelperProvider) {  
    instance.mStoreHelper = mStoreHelperProvider.get();
  }

  /**
   * Sets only the factory that creates the "storesV2" URL builder.
   */
  public static void injectMUrlBuilderFactory(StoresLoader instance, Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {  
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }
}
