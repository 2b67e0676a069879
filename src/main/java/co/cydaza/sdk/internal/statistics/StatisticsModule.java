package co.cydaza.sdk.internal.statistics;

/**
 * Its instance is passed to InterceptorsFactory. The module holds no state of its own.
 */
public final class StatisticsModule {
}
