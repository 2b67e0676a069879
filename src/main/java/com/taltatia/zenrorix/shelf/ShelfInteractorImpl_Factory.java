/*
 * Dagger factory that builds a new ShelfInteractorImpl on each get() call. It holds one provider
 * per constructor argument and asks each for its value at that moment. The static create method
 * wraps the five providers in a factory. Repeated get() calls yield separate interactors, which
 * may or may not share dependencies depending on how those providers are bound.
 */
package com.taltatia.zenrorix.shelf;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfInteractorImpl_Factory implements Factory<ShelfInteractorImpl> {
  /**
   * The five providers line up one-to-one, in order, with the ShelfInteractorImpl constructor
   * parameters.
   */
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<ShelfBrochuresApi> shelfBrochuresApiProvider;
  private final Provider<FilterAndSortingSettings> filterAndSortingSettingsProvider;
  private final Provider<InstallationManager> installationManagerProvider;
  private final Provider<BasicConfigWrapper> basicConfigWrapperProvider;

  public ShelfInteractorImpl_Factory(
      Provider<LocationHelper> locationHelperProvider,
      Provider<ShelfBrochuresApi> shelfBrochuresApiProvider,
      Provider<FilterAndSortingSettings> filterAndSortingSettingsProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider) {    
    // These asserts are active only when assertions are enabled. Otherwise a null provider is kept
    // and only fails on the first get().
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;    
    assert shelfBrochuresApiProvider != null;
    this.shelfBrochuresApiProvider = shelfBrochuresApiProvider;    
    assert filterAndSortingSettingsProvider != null;
    this.filterAndSortingSettingsProvider = filterAndSortingSettingsProvider;    
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;    
    assert basicConfigWrapperProvider != null;
    this.basicConfigWrapperProvider = basicConfigWrapperProvider;
  }

  /**
   * Providers are called in constructor-parameter order. Reordering the constructor parameters
   * means updating both this call and create.
   */
  @Override
  public final ShelfInteractorImpl get() {  
    // The interactor constructor is package-private, so this factory must stay in the same
    // package.
    return new ShelfInteractorImpl(
        locationHelperProvider.get(), 
        shelfBrochuresApiProvider.get(), 
        filterAndSortingSettingsProvider.get(), 
        installationManagerProvider.get(), 
        basicConfigWrapperProvider.get());
  }

  /**
   * Static entry point that just forwards its arguments to the constructor, in the same order.
   */
  public static Factory<ShelfInteractorImpl> create(
      Provider<LocationHelper> locationHelperProvider,
      Provider<ShelfBrochuresApi> shelfBrochuresApiProvider,
      Provider<FilterAndSortingSettings> filterAndSortingSettingsProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider) {  
    return new ShelfInteractorImpl_Factory(locationHelperProvider, shelfBrochuresApiProvider, filterAndSortingSettingsProvider, installationManagerProvider, basicConfigWrapperProvider);
  }
}
