/*
 * Builds the OkHttpClient used for statistics calls from two providers: a preference store that
 * sets one timeout value, and a list of interceptors. Each get() reads both providers afresh and
 * builds a new client, and the stored module is not consulted.
 */
package co.cydaza.sdk.internal.statistics;

import co.cydaza.sdk.internal.config.PrefsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory
  implements Factory<OkHttpClient>
{
  private static boolean assertionsDisabled = !OkHttpClientFactory.class.desiredAssertionStatus();
  private final Provider<PrefsStore> configProvider;
  private final Provider<List<Interceptor>> interceptorsProvider;
  private final StatisticsModule module;
  
  private OkHttpClientFactory(StatisticsModule module, Provider<PrefsStore> configProvider, Provider<List<Interceptor>> interceptorsProvider)
  {
    // Each of these checks runs only when assertions are enabled; otherwise null arguments are
    // stored as given.
    if ((assertionsDisabled) || (module != null))
    {
      this.module = module;
      if ((assertionsDisabled) || (configProvider != null))
      {
        this.configProvider = configProvider;
        if ((assertionsDisabled) || (interceptorsProvider != null))
        {
          this.interceptorsProvider = interceptorsProvider;
          return;
        }
        throw new AssertionError();
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }
  
  public static Factory<OkHttpClient> create(StatisticsModule module, Provider<PrefsStore> configProvider, Provider<List<Interceptor>> interceptorsProvider)
  {
    return new OkHttpClientFactory(module, configProvider, interceptorsProvider);
  }
  
  @Override
  public OkHttpClient get()
  {
    PrefsStore prefs = this.configProvider.get();
    List<Interceptor> interceptors = this.interceptorsProvider.get();
    // Reads the network timeout in seconds, passing 30 as the default and 1 and 100 as the bounds.
    // Whatever value comes back, say 30, is applied below to the read, write and connect timeouts
    // alike.
    int timeout = prefs.getIntInRange("pref_net_timeout", 30, Integer.valueOf(1), Integer.valueOf(100));
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.readTimeout(timeout, TimeUnit.SECONDS);
    builder.writeTimeout(timeout, TimeUnit.SECONDS);
    builder.connectTimeout(timeout, TimeUnit.SECONDS);
    // These are added as application interceptors in list order; an empty list leaves the client
    // with none.
    builder.interceptors().addAll(interceptors);
    return Preconditions.checkNotNull(builder.build(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
