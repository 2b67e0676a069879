/*
 * Fills the three injected fields of LastPageLoader from Dagger providers. The providers are held
 * in final fields. injectMembers sets all three fields at once, and the static helpers each set
 * one field from a given provider. Every injection asks its provider afresh, so whether instances
 * are shared depends on how each provider is scoped.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastPageLoader_MembersInjector implements MembersInjector<LastPageLoader> {
  private final Provider<BrochuresManager> mBrochuresManagerProvider;
  private final Provider<NetworkConnector> mWebConnectorProvider;
  private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;

  public LastPageLoader_MembersInjector(Provider<BrochuresManager> mBrochuresManagerProvider, Provider<NetworkConnector> mWebConnectorProvider, Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {  
    // These asserts only run when JVM assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert mBrochuresManagerProvider != null;
    this.mBrochuresManagerProvider = mBrochuresManagerProvider;
    assert mWebConnectorProvider != null;
    this.mWebConnectorProvider = mWebConnectorProvider;
    assert mUrlBuilderFactoryProvider != null;
    this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
  }

  public static MembersInjector<LastPageLoader> create(Provider<BrochuresManager> mBrochuresManagerProvider, Provider<NetworkConnector> mWebConnectorProvider, Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    return new LastPageLoader_MembersInjector(mBrochuresManagerProvider, mWebConnectorProvider, mUrlBuilderFactoryProvider);
  }

  @Override
  public final void injectMembers(LastPageLoader instance) {  
    // A null target is rejected before any provider is called, so no provider work happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields are set in a fixed order; if a provider throws, the fields before it stay
    // set.
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
    instance.mWebConnector = mWebConnectorProvider.get();
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field helpers do not check the instance for null, so a null
   * target throws a NullPointerException from the field write.
   */
  public static void injectMBrochuresManager(LastPageLoader instance, Provider<BrochuresManager> mBrochuresManagerProvider) {
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
  }

  public static void injectMWebConnector(LastPageLoader instance, Provider<NetworkConnector> mWebConnectorProvider) {
    instance.mWebConnector = mWebConnectorProvider.get();
  }

  public static void injectMUrlBuilderFactory(LastPageLoader instance, Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }
}
