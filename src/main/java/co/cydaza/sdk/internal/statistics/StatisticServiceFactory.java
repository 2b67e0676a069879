/*
 * Produces the StatisticService implementation by asking the Retrofit instance from its provider
 * to create a proxy for that interface. get() does not use the stored module.
 */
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
  
  private StatisticServiceFactory(StatisticsModule module, Provider<Retrofit> retrofitProvider)
  {
    // Both null checks apply only when assertions are enabled.
    if ((assertionsDisabled) || (module != null))
    {
      this.module = module;
      if ((assertionsDisabled) || (retrofitProvider != null))
      {
        this.retrofitProvider = retrofitProvider;
        return;
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }
  
  public static Factory<StatisticService> create(StatisticsModule module, Provider<Retrofit> retrofitProvider)
  {
    return new StatisticServiceFactory(module, retrofitProvider);
  }
  
  @Override
  public StatisticService get()
  {
    // Retrofit.create builds a dynamic proxy whose methods become HTTP calls, and each get()
    // produces a new proxy.
    return Preconditions.checkNotNull(this.retrofitProvider.get().create(StatisticService.class), "Cannot return null from a non-@Nullable @Provides method");
  }
}
