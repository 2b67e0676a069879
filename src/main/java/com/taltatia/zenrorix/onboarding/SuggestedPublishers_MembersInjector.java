/*
 * A Dagger members injector that fills the connector and favorite-manager fields of
 * SuggestedPublishers from two providers. Both fields are package-private @Inject fields, which is
 * what lets this class in the same package assign them. injectMembers sets both fields in one
 * call, while each static helper sets a single field without checking the instance for null.
 */
package com.taltatia.zenrorix.onboarding;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestedPublishers_MembersInjector implements MembersInjector<SuggestedPublishers> {
  private final Provider<NetworkConnector> mWebConnectorProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  public SuggestedPublishers_MembersInjector(Provider<NetworkConnector> mWebConnectorProvider, Provider<FavoriteManager> mFavoriteManagerProvider) {
    // These asserts only run when assertions are enabled; a null provider otherwise surfaces as a
    // NullPointerException at injection time.
    assert mWebConnectorProvider != null;
    this.mWebConnectorProvider = mWebConnectorProvider;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
  }

  @Override
  public final void injectMembers(SuggestedPublishers instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injected object, connector first; any sharing of connector
    // or favorite manager across objects comes from the providers.
    instance.mWebConnector = mWebConnectorProvider.get();
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
  }

  public static MembersInjector<SuggestedPublishers> create(Provider<NetworkConnector> mWebConnectorProvider, Provider<FavoriteManager> mFavoriteManagerProvider) {
      return new SuggestedPublishers_MembersInjector(mWebConnectorProvider, mFavoriteManagerProvider);
  }

  public static void injectMWebConnector(SuggestedPublishers instance, Provider<NetworkConnector> mWebConnectorProvider) {
    instance.mWebConnector = mWebConnectorProvider.get();
  }

  public static void injectMFavoriteManager(SuggestedPublishers instance, Provider<FavoriteManager> mFavoriteManagerProvider) {
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
  }
}
