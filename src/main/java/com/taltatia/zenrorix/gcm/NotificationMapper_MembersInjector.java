/*
 * Dagger members injector that sets NotificationMapper's package-visible mFavoriteDbManager field
 * from its provider.
 */
package com.taltatia.zenrorix.gcm;

import com.taltatia.zenrorix.favorites.FavoriteDbManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationMapper_MembersInjector implements MembersInjector<NotificationMapper> {
  private final Provider<FavoriteDbManager> mFavoriteDbManagerProvider;

  public NotificationMapper_MembersInjector(Provider<FavoriteDbManager> mFavoriteDbManagerProvider) {  
    assert mFavoriteDbManagerProvider != null;
    this.mFavoriteDbManagerProvider = mFavoriteDbManagerProvider;
  }

  public static MembersInjector<NotificationMapper> create(Provider<FavoriteDbManager> mFavoriteDbManagerProvider) {  
      return new NotificationMapper_MembersInjector(mFavoriteDbManagerProvider);
  }

  @Override
  public final void injectMembers(NotificationMapper instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFavoriteDbManager = mFavoriteDbManagerProvider.get();
  }

  /**
   * Static form that sets only this field, without the null check.
   */
  public static void injectMFavoriteDbManager(NotificationMapper instance, Provider<FavoriteDbManager> mFavoriteDbManagerProvider) {
    instance.mFavoriteDbManager = mFavoriteDbManagerProvider.get();
  }
}
