/*
 * Dagger factory for SchedulersProvider. The create method always hands out one shared factory
 * instance, while each get or newSchedulersProvider call builds a new provider.
 */
package com.taltatia.zenrorix.rx;

import dagger.internal.Factory;

public final class SchedulersProvider_Factory implements Factory<SchedulersProvider> {
  private static final SchedulersProvider_Factory INSTANCE = new SchedulersProvider_Factory();

  @Override
  public final SchedulersProvider get() {
    return new SchedulersProvider();
  }

  public static Factory<SchedulersProvider> create() {
    return INSTANCE;
  }

  public static SchedulersProvider newSchedulersProvider() {
    return new SchedulersProvider();
  }
}
