/*
 * Dagger factory for NoopRatingDialogManager, which needs no dependencies.
 */
package com.taltatia.zenrorix.app_rating;

import dagger.internal.Factory;

public final class NoopRatingDialogManager_Factory implements Factory<NoopRatingDialogManager> {
  /**
   * It holds no providers, so every create call returns this one shared factory, while get and
   * newNoopRatingDialogManager still build a new manager on each call.
   */
  private static final NoopRatingDialogManager_Factory INSTANCE = new NoopRatingDialogManager_Factory();

  @Override
  public final NoopRatingDialogManager get() {  
    return new NoopRatingDialogManager();
  }

  public static Factory<NoopRatingDialogManager> create() {
    return INSTANCE;
  }

  public static NoopRatingDialogManager newNoopRatingDialogManager() {
    return new NoopRatingDialogManager();
  }
}
