/*
 * Assembles a Retrofit instance from the base URL and HTTP client providers, using Gson to convert
 * request and response bodies. Both providers are read on every get(), so whether the client or
 * URL is shared depends on how those providers are scoped.
 */
package co.cydaza.sdk.internal.statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory
  implements Factory<Retrofit>
{
  private static boolean assertionsDisabled = !RetrofitFactory.class.desiredAssertionStatus();
  private final Provider<String> baseUrlProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final StatisticsModule module;
  
  private RetrofitFactory(StatisticsModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider)
  {
    // These null checks are active only when assertions are enabled.
    if ((assertionsDisabled) || (module != null))
    {
      this.module = module;
      if ((assertionsDisabled) || (baseUrlProvider != null))
      {
        this.baseUrlProvider = baseUrlProvider;
        if ((assertionsDisabled) || (clientProvider != null))
        {
          this.clientProvider = clientProvider;
          return;
        }
        throw new AssertionError();
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }
  
  public static Factory<Retrofit> create(StatisticsModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider)
  {
    return new RetrofitFactory(module, baseUrlProvider, clientProvider);
  }
  
  @Override
  public Retrofit get()
  {
    // Retrofit's builder rejects a base URL that does not end in a slash, and build() fails if no
    // base URL was set. The string from baseUrlProvider must therefore be a full URL ending with a
    // slash.
    return Preconditions.checkNotNull(new Retrofit.Builder().baseUrl(this.baseUrlProvider.get()).client(this.clientProvider.get()).addConverterFactory(GsonConverterFactory.create()).build(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
