/*
 * Supplies AppConfigApi by taking an AppConfigApiImpl from its provider and passing it through
 * AppConfigModule.providesAppConfig. get() does this on every call and caches nothing. create()
 * wraps the module and the provider, and proxyProvidesAppConfig() calls the module method directly
 * with a ready instance.
 */
package com.taltatia.zenrorix.network;

import com.taltatia.zenrorix.api.AppConfigApi;
import com.taltatia.zenrorix.api.AppConfigApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigModule_ProvidesAppConfigFactory implements Factory<AppConfigApi> {
  private final AppConfigModule module;

  private final Provider<AppConfigApiImpl> appConfigApiProvider;

  public AppConfigModule_ProvidesAppConfigFactory(
      AppConfigModule module, Provider<AppConfigApiImpl> appConfigApiProvider) {
    assert module != null;
    this.module = module;
    assert appConfigApiProvider != null;
    this.appConfigApiProvider = appConfigApiProvider;
  }

  @Override
  public AppConfigApi get() {
    // If the module method returns null, this throws a NullPointerException with the message below
    // instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.providesAppConfig(appConfigApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfigApi> create(
      AppConfigModule module, Provider<AppConfigApiImpl> appConfigApiProvider) {
    return new AppConfigModule_ProvidesAppConfigFactory(module, appConfigApiProvider);
  }

  public static AppConfigApi proxyProvidesAppConfig(
      AppConfigModule instance, AppConfigApiImpl appConfigApi) {
    return instance.providesAppConfig(appConfigApi);
  }
}
