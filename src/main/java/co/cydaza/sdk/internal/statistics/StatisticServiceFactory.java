package co.cydaza.sdk.internal.statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StatisticServiceFactory
  implements Factory<StatisticService>
{
  private static boolean assertionsDisabled = !StatisticServiceFactory.class.desiredAssertionStatus();
  private final StatisticsModule module;
  private final Provider<Retrofit> retrofitProvider;
  
  private StatisticServiceFactory(StatisticsModule paramStatisticsModule, Provider<Retrofit> paramProvider)
  {
    // Null checks run only with assertions enabled.
    if ((assertionsDisabled) || (paramStatisticsModule != null))
    {
      this.module = paramStatisticsModule;
      if ((assertionsDisabled) || (paramProvider != null))
      {
        this.retrofitProvider = paramProvider;
        return;
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }
  
  public static Factory<StatisticService> create(StatisticsModule paramStatisticsModule, Provider<Retrofit> paramProvider)
  {
    return new StatisticServiceFactory(paramStatisticsModule, paramProvider);
  }
  
  @Override
  public StatisticService get()
  {
    // Retrofit returns a proxy implementing the StatisticService interface; every call creates a
    // fresh one.
    return Preconditions.checkNotNull(this.retrofitProvider.get().create(StatisticService.class), "Cannot return null from a non-@Nullable @Provides method");
  }
}
