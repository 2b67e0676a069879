package co.cydaza.sdk.internal.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new StatisticsSender on every get call. Any singleton scope is applied outside this
 * factory.
 */
public final class StatisticsSenderFactory implements Factory {
  private static boolean assertionsDisabled;

  @Override public final Object get() {
    return new StatisticsSender(apiProvider.get());  }
  private final Provider<StatisticService> apiProvider;
/**
 * The null check runs only when assertions are enabled for this class.
 */
private StatisticsSenderFactory(Provider<StatisticService> apiProvider) {     if (!assertionsDisabled && apiProvider == null) {throw new AssertionError();}
    this.apiProvider = apiProvider;
  }
static {
       assertionsDisabled = !StatisticsSenderFactory.class.desiredAssertionStatus();
 }
public static Factory<StatisticsSender> create(Provider<StatisticService> apiProvider) {
    return new StatisticsSenderFactory(apiProvider); }}
