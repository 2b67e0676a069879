/*
 * Supplies a new Handler bound to the main thread's Looper on each get(), so work posted to it
 * runs on the main thread; the Preconditions check cannot trip because a constructor never returns
 * null.
 */
package co.cydaza.sdk.internal.services;

import android.os.Handler;
import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  private final ServicesModule module;

  @Override
  public final Handler get() {
    Handler handler = new Handler(Looper.getMainLooper());
    return Preconditions.checkNotNull(
        handler, "Cannot return null from a non-@Nullable @Provides method");
  }

  private HandlerFactory(ServicesModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Handler> create(ServicesModule module) {
    return new HandlerFactory(module);
  }
}
