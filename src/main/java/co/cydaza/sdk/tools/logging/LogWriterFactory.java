/*
 * Dagger factory that builds an ApiClient from a LogApi and a LocalStore, each taken fresh from
 * its provider when get() is called.
 */
package co.cydaza.sdk.tools.logging;

import co.cydaza.sdk.internal.network.LogApi;
import co.cydaza.sdk.internal.storage.LocalStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogWriterFactory
  implements Factory<ApiClient>
{
  /**
   * Computed once when the class loads; a value of true means the constructor's null checks are
   * skipped.
   */
  private static boolean assertionsDisabled = !LogWriterFactory.class.desiredAssertionStatus();
  private final Provider<LogApi> logApiProvider;
  private final Provider<LocalStore> writerProvider;
  
  private LogWriterFactory(Provider<LogApi> logApiProvider, Provider<LocalStore> writerProvider)
  {
    // With assertions enabled, a null provider fails here with an AssertionError when the factory
    // is created, rather than later in get().
    if ((assertionsDisabled) || (logApiProvider != null))
    {
      this.logApiProvider = logApiProvider;
      if ((assertionsDisabled) || (writerProvider != null))
      {
        this.writerProvider = writerProvider;
        return;
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }
  
  public static Factory<ApiClient> create(Provider<LogApi> logApiProvider, Provider<LocalStore> writerProvider)
  {
    return new LogWriterFactory(logApiProvider, writerProvider);
  }
  
  @Override
  public ApiClient get()
  {
    // Builds a new ApiClient on every call; this factory caches nothing.
    return new ApiClient(this.logApiProvider.get(), this.writerProvider.get());
  }
}
