/*
 * Dagger factory that builds StatefulNotificationGenerator from three providers. Each get() call
 * resolves the context, payload parser and notification builder again and constructs a new
 * generator; the factory itself caches nothing. create() returns a new factory on every call.
 */
package com.taltatia.zenrorix.gcm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatefulNotificationGenerator_Factory implements Factory<StatefulNotificationGenerator> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationPayloadParser> payloadParserProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  public StatefulNotificationGenerator_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationPayloadParser> payloadParserProvider,
      Provider<NotificationBuilder> notificationBuilderProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert payloadParserProvider != null;
    this.payloadParserProvider = payloadParserProvider;
    assert notificationBuilderProvider != null;
    this.notificationBuilderProvider = notificationBuilderProvider;
  }

  @Override public StatefulNotificationGenerator get() {
    // Argument order must match the constructor: context, then payload parser, then notification
    // builder.
    return new StatefulNotificationGenerator(contextProvider.get(), payloadParserProvider.get(), notificationBuilderProvider.get());
  }

  public static Factory<StatefulNotificationGenerator> create(Provider<Context> contextProvider, Provider<NotificationPayloadParser> payloadParserProvider, Provider<NotificationBuilder> notificationBuilderProvider) {  
    return new StatefulNotificationGenerator_Factory(contextProvider, payloadParserProvider, notificationBuilderProvider);
  }
}
