/*
 * Gathers statistics from the collector and passes them to the api object in a single send() call,
 * logging the outcome instead of throwing.
 */
package co.cydaza.sdk.internal.statistics;

import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.network.ApiException;
import co.cydaza.sdk.tools.logging.Logger;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class StatisticSender
{
  private final StatisticsSender api;
  private final StatisticsCollector collector;
  private final SdkConfig configStore;

  @Inject
  public StatisticSender(StatisticsCollector collector, StatisticsSender api, SdkConfig configStore)
  {
    this.api = api;
    this.collector = collector;
    this.configStore = configStore;
  }

  public final void send()
  {
    // collect() runs inside the try, so a failure while collecting is handled the same way as a
    // failure while sending.
    try
    {
      this.api.send(this.collector.collect());
      Logger.debug("StatisticSender", "Statistics has been sent successful");
      return;
    }
    catch (IOException e)
    {
      if (this.configStore.isRestApiLogging())
        Logger.error("StatisticSender", e);
    }
    catch (ApiException e)
    {
      if (this.configStore.isRestApiLogging())
        Logger.error("StatisticSender", e);
    }
    catch (Throwable e)
    {
      // Any other failure is logged regardless of the logging setting, and none is rethrown to the
      // caller.
      Logger.error("StatisticSender", e);
    }
  }
}
