/*
 * Hands Dagger DeviceSnippetProvider instances. With no dependencies to hold, one shared factory
 * object serves all callers.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers;

import dagger.internal.Factory;

public final class DeviceSnippetProvider_Factory implements Factory<DeviceSnippetProvider> {
  private static final DeviceSnippetProvider_Factory INSTANCE = new DeviceSnippetProvider_Factory();

  @Override
  public DeviceSnippetProvider get() {
    // Still builds a new provider per call.
    return new DeviceSnippetProvider();
  }

  public static Factory<DeviceSnippetProvider> create() {
    return INSTANCE;
  }
}
