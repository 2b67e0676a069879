/*
 * Copies four dependencies from their Dagger providers into the package-visible fields of a
 * BrochuresRemoteViewsService: the location helper, brochures manager, Picasso image loader and
 * URL builder factory. create and the constructor only store the providers. injectMembers asks
 * each provider for a value at the moment it is called and assigns all four. The static inject
 * methods set one field each. The service's fields stay null until one of these has run on it.
 */
package com.taltatia.zenrorix.widget;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.UrlBuilderFactory;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochuresRemoteViewsService_MembersInjector implements MembersInjector<BrochuresRemoteViewsService> {
  /**
   * Each provider is asked again on every injection, so whether two services share an instance
   * depends on that provider's binding, not on this class.
   */
  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<BrochuresManager> brochuresManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  public BrochuresRemoteViewsService_MembersInjector(
      Provider<LocationHelper> locationHelperProvider, 
      Provider<BrochuresManager> brochuresManagerProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    // assert checks for null only when assertions are enabled at runtime; otherwise a null
    // provider is stored and fails later at get().
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert brochuresManagerProvider != null;
    this.brochuresManagerProvider = brochuresManagerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
  }

  /**
   * Static factory matching the constructor, taking the providers in the same order as the fields.
   */
  public static MembersInjector<BrochuresRemoteViewsService> create(
      Provider<LocationHelper> locationHelperProvider, 
      Provider<BrochuresManager> brochuresManagerProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {  
    return new BrochuresRemoteViewsService_MembersInjector(locationHelperProvider, brochuresManagerProvider, picassoProvider, urlBuilderFactoryProvider);
  }

  @Override
  public final void injectMembers(BrochuresRemoteViewsService instance) {
    // A null target is rejected with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationHelper = locationHelperProvider.get();
    instance.brochuresManager = brochuresManagerProvider.get();
    instance.picasso = picassoProvider.get();
    instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
  }

  /**
   * Sets a single field and reads its provider once; unlike injectMembers it does no null check,
   * so a null instance throws on the assignment.
   */
  public static void injectLocationHelper(BrochuresRemoteViewsService instance, Provider<LocationHelper> locationHelperProvider) {
    instance.locationHelper = locationHelperProvider.get();
  }

  public static void injectBrochuresManager(BrochuresRemoteViewsService instance, Provider<BrochuresManager> brochuresManagerProvider) {
    instance.brochuresManager = brochuresManagerProvider.get();
  }

  public static void injectPicasso(BrochuresRemoteViewsService instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectUrlBuilderFactory(BrochuresRemoteViewsService instance, Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
  }
}
