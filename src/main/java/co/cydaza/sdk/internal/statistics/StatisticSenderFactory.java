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
  
  private StatisticSenderFactory(Provider<StatisticsCollector> paramProvider, Provider<StatisticsSender> paramProvider1, Provider<SdkConfig> paramProvider2)
  {
    // Argument order is collector, api, config, matching the StatisticSender constructor. Nulls
    // are checked only with assertions enabled.
    if ((assertionsDisabled) || (paramProvider != null))
    {
      this.collectorProvider = paramProvider;
      if ((assertionsDisabled) || (paramProvider1 != null))
      {
        this.apiProvider = paramProvider1;
        if ((assertionsDisabled) || (paramProvider2 != null))
        {
          this.configProvider = paramProvider2;
          return;
        }
        throw new AssertionError();
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }
  
  public static Factory<StatisticSender> create(Provider<StatisticsCollector> paramProvider, Provider<StatisticsSender> paramProvider1, Provider<SdkConfig> paramProvider2)
  {
    return new StatisticSenderFactory(paramProvider, paramProvider1, paramProvider2);
  }
  
  @Override
  public StatisticSender get()
  {
    // This factory caches nothing and builds a new StatisticSender on each call, whatever the
    // class annotation says.
    return new StatisticSender(this.collectorProvider.get(), this.apiProvider.get(), this.configProvider.get());
  }
}
