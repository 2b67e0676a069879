/*
 * Supplies BasicConfigParser instances to Dagger: create returns one shared factory, while get and
 * newBasicConfigParser each build a new parser with empty maps, so separate parsers share no url
 * state.
 */
package com.taltatia.common.network.helper;

import dagger.internal.Factory;

public final class BasicConfigParser_Factory implements Factory<BasicConfigParser> {
  private static final BasicConfigParser_Factory INSTANCE = new BasicConfigParser_Factory();

  @Override
  public BasicConfigParser get() {
    return new BasicConfigParser();
  }

  public static Factory<BasicConfigParser> create() {
    return INSTANCE;
  }

  public static BasicConfigParser newBasicConfigParser() {
    return new BasicConfigParser();
  }
}
