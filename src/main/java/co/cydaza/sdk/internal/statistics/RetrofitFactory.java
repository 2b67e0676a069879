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
  
  private RetrofitFactory(StatisticsModule paramStatisticsModule, Provider<String> paramProvider, Provider<OkHttpClient> paramProvider1)
  {
    // Nulls are rejected only with assertions enabled; with them disabled, get fails later
    // instead.
    if ((assertionsDisabled) || (paramStatisticsModule != null))
    {
      this.module = paramStatisticsModule;
      if ((assertionsDisabled) || (paramProvider != null))
      {
        this.baseUrlProvider = paramProvider;
        if ((assertionsDisabled) || (paramProvider1 != null))
        {
          this.clientProvider = paramProvider1;
          return;
        }
        throw new AssertionError();
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }
  
  public static Factory<Retrofit> create(StatisticsModule paramStatisticsModule, Provider<String> paramProvider, Provider<OkHttpClient> paramProvider1)
  {
    return new RetrofitFactory(paramStatisticsModule, paramProvider, paramProvider1);
  }
  
  @Override
  public Retrofit get()
  {
    // Each call builds a new Retrofit from the current providers; Gson converts request and
    // response bodies.
    return Preconditions.checkNotNull(new Retrofit.Builder().baseUrl(this.baseUrlProvider.get()).client(this.clientProvider.get()).addConverterFactory(GsonConverterFactory.create()).build(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
