/*
 * Dagger factory for NotificationTypeExtractor. get() and newNotificationTypeExtractor each build
 * a new extractor on every call, while create() returns one shared factory because the factory
 * holds no state.
 */
package com.taltatia.zenrorix.gcm;

import dagger.internal.Factory;

public final class NotificationTypeExtractor_Factory implements Factory<NotificationTypeExtractor> {
  private static final NotificationTypeExtractor_Factory INSTANCE = new NotificationTypeExtractor_Factory();

  @Override public NotificationTypeExtractor get() {
    return new NotificationTypeExtractor();
  }

  public static Factory<NotificationTypeExtractor> create() {
    return INSTANCE;
  }

  public static NotificationTypeExtractor newNotificationTypeExtractor() {
    return new NotificationTypeExtractor();
  }
}
