/*
 * Hands out MyCardMapper instances through one shared factory object; each get call constructs a
 * new mapper.
 */
package com.taltatia.zenrorix.loyaltycards;

import dagger.internal.Factory;

public final class MyCardMapper_Factory implements Factory<MyCardMapper> {
  private static final MyCardMapper_Factory INSTANCE = new MyCardMapper_Factory();

  @Override
  public final MyCardMapper get() {
    return new MyCardMapper();
  }

  public static Factory<MyCardMapper> create() {
    return INSTANCE;
  }
}
