/*
 * A Dagger members injector that fills the loader's package-private urlBuilderFactory field from a
 * provider. injectMembers rejects a null instance, but the static helper writes the field without
 * that check.
 */
package com.taltatia.zenrorix.onboarding;

import com.taltatia.common.network.UrlBuilderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestedPublishersLoader_MembersInjector implements MembersInjector<SuggestedPublishersLoader> {
  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  public SuggestedPublishersLoader_MembersInjector(Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    // The assert only fires when assertions are enabled; otherwise a null provider fails later,
    // when get() is called.
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
  }

  @Override
  public final void injectMembers(SuggestedPublishersLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, so whether loaders share a factory depends on the
    // provider.
    instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
  }

  public static MembersInjector<SuggestedPublishersLoader> create(Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
      return new SuggestedPublishersLoader_MembersInjector(urlBuilderFactoryProvider);
  }

  public static void injectUrlBuilderFactory(SuggestedPublishersLoader instance, Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
  }
}
