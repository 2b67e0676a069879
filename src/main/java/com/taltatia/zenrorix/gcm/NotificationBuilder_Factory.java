/*
 * Dagger factory that creates a new NotificationBuilder on every get(), pulling the context, type
 * extractor, network connector and Picasso from their providers each time.
 */
package com.taltatia.zenrorix.gcm;

import android.content.Context;

import com.taltatia.common.network.NetworkConnector;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationBuilder_Factory implements Factory<NotificationBuilder> {
  private final Provider<Context> applicationContextProvider;
  private final Provider<NotificationTypeExtractor> typeExtractorProvider;
  private final Provider<NetworkConnector> networkConnectorProvider;
  private final Provider<Picasso> picassoProvider;

  /**
   * The asserts reject null providers only when assertions are enabled. Otherwise a null provider
   * shows up as a NullPointerException on the first get().
   */
  public NotificationBuilder_Factory(Provider<Context> applicationContextProvider, Provider<NotificationTypeExtractor> typeExtractorProvider, Provider<NetworkConnector> networkConnectorProvider, Provider<Picasso> picassoProvider) {  
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert typeExtractorProvider != null;
    this.typeExtractorProvider = typeExtractorProvider;
    assert networkConnectorProvider != null;
    this.networkConnectorProvider = networkConnectorProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * No instance is cached here, so any sharing depends on whoever holds this factory.
   */
  @Override
  public final NotificationBuilder get() {  
    return new NotificationBuilder(
        applicationContextProvider.get(), typeExtractorProvider.get(), networkConnectorProvider.get(), picassoProvider.get());
  }

  /**
   * Static helper equivalent to calling the constructor.
   */
  public static Factory<NotificationBuilder> create(Provider<Context> applicationContextProvider, Provider<NotificationTypeExtractor> typeExtractorProvider, Provider<NetworkConnector> networkConnectorProvider, Provider<Picasso> picassoProvider) {  
    return new NotificationBuilder_Factory(applicationContextProvider, typeExtractorProvider, networkConnectorProvider, picassoProvider);
  }
}
