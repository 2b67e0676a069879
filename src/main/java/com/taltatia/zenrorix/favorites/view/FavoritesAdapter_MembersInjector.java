/*
 * Fills the apptimizeProvider field of an already constructed FavoritesAdapter with a
 * ZenrorixApptimizeProvider taken from a Dagger Provider.
 */
package com.taltatia.zenrorix.favorites.view;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesAdapter_MembersInjector implements MembersInjector<FavoritesAdapter> {
  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  public FavoritesAdapter_MembersInjector(Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  public static MembersInjector<FavoritesAdapter> create(Provider<ZenrorixApptimizeProvider> apptimizeProvider) {    return new FavoritesAdapter_MembersInjector(apptimizeProvider);
  }

  @Override
  public final void injectMembers(FavoritesAdapter instance) {  
    if (instance == null) {      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get is called on every injection. The field must not be private, because this
    // class assigns it directly.
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  /**
   * Does the same assignment as injectMembers but without the explicit null check, so a null
   * instance fails with the JVM's own NullPointerException.
   */
  public static void injectApptimizeProvider(FavoritesAdapter instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
