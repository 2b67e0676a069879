/*
 * Supplies a GcmNetworkManager by calling GcmNetworkManager.getInstance with the Context taken
 * from the injected provider on each get(), and rejects a null result with a NullPointerException
 * via Preconditions. The module argument is only stored, and construction goes through the static
 * create method.
 */
package co.cydaza.sdk.internal.services;

import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GcmNetworkManagerFactory implements Factory<GcmNetworkManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  @Override
  public final GcmNetworkManager get() {
    // getInstance handles the instance lookup, and this factory keeps no copy of its own.
    GcmNetworkManager gcmNetworkManager =
        GcmNetworkManager.getInstance(contextProvider.get());
    return Preconditions.checkNotNull(
        gcmNetworkManager, "Cannot return null from a non-@Nullable @Provides method");
  }

  private GcmNetworkManagerFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<GcmNetworkManager> create(
      AppModule module, Provider<Context> contextProvider) {
    return new GcmNetworkManagerFactory(module, contextProvider);
  }
}
