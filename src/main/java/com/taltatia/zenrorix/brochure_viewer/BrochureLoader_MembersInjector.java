/*
 * Dagger members injector for BrochureLoader. It holds one provider for each injected field:
 * parser, web connector and URL builder factory. injectMembers fills all three fields on an
 * instance and asks each provider again on every call. The static injectX methods set a single
 * field from a given provider, for callers that inject fields one at a time.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.brochures.BrochureParser;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochureLoader_MembersInjector implements MembersInjector<BrochureLoader> {
  private final Provider<BrochureParser> brochureParserProvider;
  private final Provider<NetworkConnector> webConnectorProvider;
  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  public BrochureLoader_MembersInjector(
      Provider<BrochureParser> brochureParserProvider,
      Provider<NetworkConnector> webConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {  
    // These asserts are active only with JVM assertions enabled; a null provider otherwise
    // surfaces as a NullPointerException when a member is injected.
    assert brochureParserProvider != null;
    this.brochureParserProvider = brochureParserProvider;
    assert webConnectorProvider != null;
    this.webConnectorProvider = webConnectorProvider;
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
  }

  public static MembersInjector<BrochureLoader> create(
      Provider<BrochureParser> brochureParserProvider,
      Provider<NetworkConnector> webConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {  
      return new BrochureLoader_MembersInjector(
      brochureParserProvider, webConnectorProvider, urlBuilderFactoryProvider);
  }

  @Override
  public void injectMembers(BrochureLoader instance) {  
    // A null target fails fast with an explicit message rather than a NullPointerException from a
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which lets this injector in the same package assign them
    // directly.
    instance.brochureParser = brochureParserProvider.get();
    instance.webConnector = webConnectorProvider.get();
    instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
  }
  
  /**
   * Unlike injectMembers, these helpers do no null check on the instance.
   */
  public static void injectBrochureParser(
      BrochureLoader instance, Provider<BrochureParser> brochureParserProvider) {  
    instance.brochureParser = brochureParserProvider.get();
  }
  
  public static void injectWebConnector(
      BrochureLoader instance, Provider<NetworkConnector> webConnectorProvider) {  
    instance.webConnector = webConnectorProvider.get();
  }
  
  public static void injectUrlBuilderFactory(
      BrochureLoader instance, Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {  
    instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
  }
}
