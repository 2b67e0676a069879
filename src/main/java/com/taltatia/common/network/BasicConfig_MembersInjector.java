/*
 * Fills the four injectable fields of an already constructed BasicConfig from the providers it
 * holds. injectMembers sets all four in one call. Each static inject method sets a single field
 * from a provider passed in, for callers that wire fields one at a time. Every get() call runs at
 * injection time, so whether fields share instances depends on each provider.
 */
package com.taltatia.common.network;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.network.helper.BasicConfigParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasicConfig_MembersInjector implements MembersInjector<BasicConfig> {
  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<NetworkConnector> webConnectorProvider;

  private final Provider<BasicConfigParser> basicConfigParserProvider;

  private final Provider<BaseUrlProvider> baseUrlProvider;

  public BasicConfig_MembersInjector(
      Provider<InstallationManager> installationManagerProvider,
      Provider<NetworkConnector> webConnectorProvider,
      Provider<BasicConfigParser> basicConfigParserProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider surfaces later as a NullPointerException inside injectMembers.
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert webConnectorProvider != null;
    this.webConnectorProvider = webConnectorProvider;
    assert basicConfigParserProvider != null;
    this.basicConfigParserProvider = basicConfigParserProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static MembersInjector<BasicConfig> create(
      Provider<InstallationManager> installationManagerProvider,
      Provider<NetworkConnector> webConnectorProvider,
      Provider<BasicConfigParser> basicConfigParserProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new BasicConfig_MembersInjector(
        installationManagerProvider,
        webConnectorProvider,
        basicConfigParserProvider,
        baseUrlProvider);
  }

  @Override
  public final void injectMembers(BasicConfig instance) {
    // A null target fails at once with an explicit message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written in declaration order, and any work a provider does happens here
    // rather than when the injector is created.
    instance.installationManager = installationManagerProvider.get();
    instance.webConnector = webConnectorProvider.get();
    instance.basicConfigParser = basicConfigParserProvider.get();
    instance.baseUrlProvider = baseUrlProvider.get();
  }

  /**
   * Sets only installationManager and has no null check on instance, so a null instance throws on
   * the field write.
   */
  public static void injectInstallationManager(
      BasicConfig instance, Provider<InstallationManager> installationManagerProvider) {
    instance.installationManager = installationManagerProvider.get();
  }

  public static void injectWebConnector(
      BasicConfig instance, Provider<NetworkConnector> webConnectorProvider) {
    instance.webConnector = webConnectorProvider.get();
  }

  public static void injectBasicConfigParser(
      BasicConfig instance, Provider<BasicConfigParser> basicConfigParserProvider) {
    instance.basicConfigParser = basicConfigParserProvider.get();
  }

  public static void injectBaseUrlProvider(
      BasicConfig instance, Provider<BaseUrlProvider> baseUrlProvider) {
    instance.baseUrlProvider = baseUrlProvider.get();
  }
}
