package co.cydaza.sdk.internal.statistics;

import android.content.Context;

import co.cydaza.sdk.internal.config.AgreementManager;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.events.IdentityProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory builds a StatisticsCollector, and a new one on every get call.
 */
public final class StatisticsTrackerFactory implements Factory {
  private static boolean assertionsDisabled;

  @Override public final Object get() {
    // Argument order must match the StatisticsCollector constructor: recorder, context, SdkConfig,
    // IdentityProvider, AgreementManager.
    return new StatisticsCollector(recorderProvider.get(), contextProvider.get(), configProvider.get(), analyticsProvider.get(), prefsProvider.get());  }
  private final Provider<StatisticsRecorder> recorderProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SdkConfig> configProvider;
  private final Provider<IdentityProvider> analyticsProvider;
  private final Provider<AgreementManager> prefsProvider;
/**
 * Null checks on the providers run only when assertions are enabled for this class.
 */
private StatisticsTrackerFactory(Provider<StatisticsRecorder> recorderProvider, Provider<Context> contextProvider, Provider<SdkConfig> configProvider, Provider<IdentityProvider> analyticsProvider, Provider<AgreementManager> prefsProvider) {     if (!assertionsDisabled && recorderProvider == null) {throw new AssertionError();}
    this.recorderProvider = recorderProvider;
    if (!assertionsDisabled && contextProvider == null) {throw new AssertionError();}
    this.contextProvider = contextProvider;
    if (!assertionsDisabled && configProvider == null) {throw new AssertionError();}
    this.configProvider = configProvider;
    if (!assertionsDisabled && analyticsProvider == null) {throw new AssertionError();}
    this.analyticsProvider = analyticsProvider;
    if (!assertionsDisabled && prefsProvider == null) {throw new AssertionError();}
    this.prefsProvider = prefsProvider;
  }
static {
       // Read once, when the class is loaded.
       assertionsDisabled = !StatisticsTrackerFactory.class.desiredAssertionStatus();
 }
/**
 * The only entry point, since the constructor is private. No provider is called until get.
 */
public static Factory<StatisticsCollector> create(Provider<StatisticsRecorder> recorderProvider, Provider<Context> contextProvider, Provider<SdkConfig> configProvider, Provider<IdentityProvider> analyticsProvider, Provider<AgreementManager> prefsProvider) {
    return new StatisticsTrackerFactory(recorderProvider, contextProvider, configProvider, analyticsProvider, prefsProvider); }}
