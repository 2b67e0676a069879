/*
 * Builds SearchResultToBrochureGroupVMConverter objects for dependency injection. Each get() call
 * draws a RestApiManager and a LocationHelper from the stored providers and passes them to the
 * injected constructor. create() wraps two providers in a new factory.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.restapi.RestApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultToBrochureGroupVMConverter_Factory implements Factory<SearchResultToBrochureGroupVMConverter> {
  private final Provider<RestApiManager> restApiManagerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public SearchResultToBrochureGroupVMConverter_Factory(
      Provider<RestApiManager> restApiManagerProvider,
      Provider<LocationHelper> locationHelperProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails on
    // the first get().
    assert restApiManagerProvider != null;
    this.restApiManagerProvider = restApiManagerProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public final SearchResultToBrochureGroupVMConverter get() {
    // The providers are asked on every call, so how often dependencies are shared depends on their
    // scoping.
    return new SearchResultToBrochureGroupVMConverter(
        restApiManagerProvider.get(), locationHelperProvider.get());
  }

  public static Factory<SearchResultToBrochureGroupVMConverter> create(
      Provider<RestApiManager> restApiManagerProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new SearchResultToBrochureGroupVMConverter_Factory(
        restApiManagerProvider, locationHelperProvider);
  }
}
