/*
 * Enum singleton Dagger factory: create() always returns the single INSTANCE, yet each get()
 * builds a new stateless logger.
 */
package com.taltatia.common.tracking.platforms.crashalytics;

import dagger.internal.Factory;

public enum CrashlyticsExceptionLogger_Factory implements Factory<CrashlyticsExceptionLogger> {
  INSTANCE;

  @Override
  public final CrashlyticsExceptionLogger get() {
    return new CrashlyticsExceptionLogger();
  }

  public static Factory<CrashlyticsExceptionLogger> create() {
    return INSTANCE;
  }
}
