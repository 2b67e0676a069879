/*
 * Dagger factory for the wrapper, which has no dependencies. create always returns the one shared
 * factory, while get and newLocalyticsWrapperImpl each construct a new wrapper.
 */
package com.taltatia.common.tracking.platforms.localytics;

import dagger.internal.Factory;

public final class LocalyticsWrapperImpl_Factory implements Factory<LocalyticsWrapperImpl> {
  private static final LocalyticsWrapperImpl_Factory INSTANCE = new LocalyticsWrapperImpl_Factory();

  @Override
  public final LocalyticsWrapperImpl get() {  
    return new LocalyticsWrapperImpl();
  }

  public static Factory<LocalyticsWrapperImpl> create() {  
    return INSTANCE;
  }

  public static LocalyticsWrapperImpl newLocalyticsWrapperImpl() {  
    return new LocalyticsWrapperImpl();
  }
}
