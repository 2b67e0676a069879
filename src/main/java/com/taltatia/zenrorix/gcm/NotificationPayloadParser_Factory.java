/*
 * Dagger factory for NotificationPayloadParser: create() returns one shared factory, while get()
 * and newNotificationPayloadParser() each build a new parser.
 */
package com.taltatia.zenrorix.gcm;

import dagger.internal.Factory;

public final class NotificationPayloadParser_Factory implements Factory<NotificationPayloadParser> {
  private static final NotificationPayloadParser_Factory INSTANCE = new NotificationPayloadParser_Factory();

  @Override
  public final NotificationPayloadParser get() {  
    return new NotificationPayloadParser();
  }

  public static Factory<NotificationPayloadParser> create() {
    return INSTANCE;
  }

	public static  NotificationPayloadParser newNotificationPayloadParser() {
		return new NotificationPayloadParser();
	}
}
