package co.cydaza.sdk.internal.statistics;

import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.network.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Provides the OkHttp interceptor list and builds a fresh, mutable list on every get call.
 */
public final class InterceptorsFactory implements Factory {
  private static boolean assertionsDisabled;

  @Override public final Object get() {
    SdkConfig cfg = configProvider.get();
    List<Interceptor> interceptors = new ArrayList<>();

    // The logging interceptor is added only when logs are enabled. Otherwise the list is empty,
    // never null.
    if (cfg.isLogsEnabled()) {
      interceptors.add(new LoggingInterceptor());
    }

    // The check cannot fail here because the list is built above. It keeps Dagger's non-null
    // contract for the provided value.
    return Preconditions.checkNotNull(interceptors, "Cannot return null from a non-@Nullable @Provides method");  }
  private final StatisticsModule module;
  private final Provider<SdkConfig> configProvider;
/**
 * The module and provider null checks run only when assertions are enabled.
 */
private InterceptorsFactory(StatisticsModule module, Provider<SdkConfig> configProvider) {     if (!assertionsDisabled && module == null) {throw new AssertionError();}
    this.module = module;
    if (!assertionsDisabled && configProvider == null) {throw new AssertionError();}
    this.configProvider = configProvider;
  }
static {
       assertionsDisabled = !InterceptorsFactory.class.desiredAssertionStatus();
 }
public static Factory<List<Interceptor>> create(StatisticsModule module, Provider<SdkConfig> configProvider) {
    return new InterceptorsFactory(module, configProvider); }}
