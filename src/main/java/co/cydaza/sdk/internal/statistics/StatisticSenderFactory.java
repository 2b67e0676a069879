/*
 * Dagger factory for StatisticSender. Each get() pulls a collector, an api object and an SdkConfig
 * from their providers and constructs a new sender. The class is marked @Singleton, but this
 * factory caches nothing, so any single shared instance must come from whatever wraps it.
 */
package co.cydaza.sdk.internal.statistics;

import co.cydaza.sdk.internal.config.SdkConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticSenderFactory
  implements Factory<StatisticSender>
{
  private static boolean assertionsDisabled = !StatisticSenderFactory.class.desiredAssertionStatus();
  private final Provider<StatisticsSender> apiProvider;
  private final Provider<StatisticsCollector> collectorProvider;
  private final Provider<SdkConfig> configProvider;
  
  private StatisticSenderFactory(Provider<StatisticsCollector> collectorProvider, Provider<StatisticsSender> apiProvider, Provider<SdkConfig> configProvider)
  {
    // Null checks run only when assertions are enabled; otherwise nulls are stored here and fail
    // later in get().
    if ((assertionsDisabled) || (collectorProvider != null))
    {
      this.collectorProvider = collectorProvider;
      if ((assertionsDisabled) || (apiProvider != null))
      {
        this.apiProvider = apiProvider;
        if ((assertionsDisabled) || (configProvider != null))
        {
          this.configProvider = configProvider;
          return;
        }
        throw new AssertionError();
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }
  
  public static Factory<StatisticSender> create(Provider<StatisticsCollector> collectorProvider, Provider<StatisticsSender> apiProvider, Provider<SdkConfig> configProvider)
  {
    return new StatisticSenderFactory(collectorProvider, apiProvider, configProvider);
  }
  
  @Override
  public StatisticSender get()
  {
    // The arguments follow the constructor's order: collector first, then the api object, then the
    // config.
    return new StatisticSender(this.collectorProvider.get(), this.apiProvider.get(), this.configProvider.get());
  }
}
