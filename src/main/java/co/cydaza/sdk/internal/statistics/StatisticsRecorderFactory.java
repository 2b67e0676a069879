package co.cydaza.sdk.internal.statistics;

import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.storage.LocalStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new StatisticsRecorder on every get call, from three providers.
 */
public final class StatisticsRecorderFactory implements Factory {
  private static boolean assertionsDisabled;

  @Override public final Object get() {
    // Argument order must match the StatisticsRecorder constructor: LocalStore, JournalMarker,
    // ConnectionState.
    return new StatisticsRecorder(storeProvider.get(), locationStoreProvider.get(), settingsProvider.get());  }
  private final Provider<LocalStore> storeProvider;
  private final Provider<JournalMarker> locationStoreProvider;
  private final Provider<ConnectionState> settingsProvider;
/**
 * Null checks on the providers run only when assertions are enabled for this class.
 */
private StatisticsRecorderFactory(Provider<LocalStore> storeProvider, Provider<JournalMarker> locationStoreProvider, Provider<ConnectionState> settingsProvider) {     if (!assertionsDisabled && storeProvider == null) {throw new AssertionError();}
    this.storeProvider = storeProvider;
    if (!assertionsDisabled && locationStoreProvider == null) {throw new AssertionError();}
    this.locationStoreProvider = locationStoreProvider;
    if (!assertionsDisabled && settingsProvider == null) {throw new AssertionError();}
    this.settingsProvider = settingsProvider;
  }
static {
       // Read once, when the class is loaded.
       assertionsDisabled = !StatisticsRecorderFactory.class.desiredAssertionStatus();
 }
/**
 * The only entry point, since the constructor is private.
 */
public static Factory<StatisticsRecorder> create(Provider<LocalStore> storeProvider, Provider<JournalMarker> locationStoreProvider, Provider<ConnectionState> settingsProvider) {
    return new StatisticsRecorderFactory(storeProvider, locationStoreProvider, settingsProvider); }}
