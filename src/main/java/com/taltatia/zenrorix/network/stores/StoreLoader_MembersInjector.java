/*
 * Sets StoreLoader's four @Inject fields for Dagger from providers. injectMembers rejects a null
 * target and then sets all four fields, calling each provider once. The static inject methods each
 * set a single field from a provider. loadInBackground and getStoreUrl use these fields without
 * null checks, so they must be filled before a load runs.
 */
package com.taltatia.zenrorix.network.stores;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreLoader_MembersInjector implements MembersInjector<StoreLoader> {
  /**
   * Providers are held instead of instances, so each injection gets whatever the provider returns
   * at that moment, shared or new depending on its scope.
   */
  private final Provider<StoreHelper> mStoreHelperProvider;

  private final Provider<BrochuresManager> mBrochuresManagerProvider;

  private final Provider<NetworkConnector> mNetworkConnectorProvider;

  private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;

  public StoreLoader_MembersInjector(
      Provider<StoreHelper> mStoreHelperProvider,
      Provider<BrochuresManager> mBrochuresManagerProvider,
      Provider<NetworkConnector> mNetworkConnectorProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {  
    // These checks only run when Java assertions are enabled.
    assert mStoreHelperProvider != null;
    this.mStoreHelperProvider = mStoreHelperProvider;
    assert mBrochuresManagerProvider != null;
    this.mBrochuresManagerProvider = mBrochuresManagerProvider;
    assert mNetworkConnectorProvider != null;
    this.mNetworkConnectorProvider = mNetworkConnectorProvider;
    assert mUrlBuilderFactoryProvider != null;
    this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
  }

  public static MembersInjector<StoreLoader> create(Provider<StoreHelper> mStoreHelperProvider, Provider<BrochuresManager> mBrochuresManagerProvider, Provider<NetworkConnector> mNetworkConnectorProvider, Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {    return new StoreLoader_MembersInjector(mStoreHelperProvider, mBrochuresManagerProvider, mNetworkConnectorProvider, mUrlBuilderFactoryProvider);  }

  /**
   * The four assignments are independent of each other, so their order does not matter.
   */
  @Override
  public final void injectMembers(StoreLoader instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mStoreHelper = mStoreHelperProvider.get();
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
    instance.mNetworkConnector = mNetworkConnectorProvider.get();
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }

  /**
   * Sets only the StoreHelper field, leaving the other injected fields as they were.
   */
  public static void injectMStoreHelper(StoreLoader instance, Provider<StoreHelper> mStoreHelperProvider) {  
    instance.mStoreHelper = mStoreHelperProvider.get();
  }

  /**
   * Sets only the BrochuresManager field that StoreLoader passes into each Store it builds.
   */
  public static void injectMBrochuresManager(StoreLoader instance, Provider<BrochuresManager> mBrochuresManagerProvider) {  
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
  }

  /**
   * Sets only the NetworkConnector field used for the store-details request.
   */
  public static void injectMNetworkConnector(StoreLoader instance, Provider<NetworkConnector> mNetworkConnectorProvider) {  
    instance.mNetworkConnector = mNetworkConnectorProvider.get();
  }

  /**
   * Sets only the UrlBuilderFactory field used for both the lookup and the details URLs.
   */
  public static void injectMUrlBuilderFactory(StoreLoader instance, Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {  
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }
}
