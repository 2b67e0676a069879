/*
 * Dagger Factory that builds BackendClient from six providers. The constructor is private, so
 * create is the only way to get an instance; the constructor stores each provider after an
 * assertion null check. Each get call asks every provider for a value and passes the values to
 * BackendClient's constructor, so every call constructs a new BackendClient.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.journal.JournalQueue;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackendClientFactory implements Factory<BackendClient> {
    /**
     * Set once, when the class loads, from whether assertions are enabled for it. When they are
     * disabled, the constructor's null checks are skipped, a null provider is stored, and the
     * failure surfaces only in get as a NullPointerException.
     */
    private static boolean $assertionsDisabled = !BackendClientFactory.class.desiredAssertionStatus();
    private final Provider<ConnectionState> settingsProvider;
    private final Provider<StatisticsRecorder> statisticsProvider;
    private final Provider<JournalQueue> journalProvider;
    private final Provider<RetryConfig> limitsProvider;
    private final Provider<BackendClient.RetryHandler> retryHandlerProvider;
    private final Provider<RestAdapter> transportProvider;

    /**
     * Providers are queried in the order limits, journal, transport, statistics, settings and
     * retry handler, matching the constructor's parameters. A provider that throws aborts the
     * build.
     */
    @Override
    public final BackendClient get() {
        return new BackendClient(
                this.limitsProvider.get(),
                this.journalProvider.get(),
                this.transportProvider.get(),
                this.statisticsProvider.get(),
                this.settingsProvider.get(),
                this.retryHandlerProvider.get());
    }

    private BackendClientFactory(
            Provider<RetryConfig> limitsProvider,
            Provider<JournalQueue> journalProvider,
            Provider<RestAdapter> transportProvider,
            Provider<StatisticsRecorder> statisticsProvider,
            Provider<ConnectionState> settingsProvider,
            Provider<BackendClient.RetryHandler> retryHandlerProvider) {

        if (!$assertionsDisabled && limitsProvider == null) {
            throw new AssertionError();
        }
        this.limitsProvider = limitsProvider;
        if (!$assertionsDisabled && journalProvider == null) {
            throw new AssertionError();
        }
        this.journalProvider = journalProvider;
        if (!$assertionsDisabled && transportProvider == null) {
            throw new AssertionError();
        }
        this.transportProvider = transportProvider;
        if (!$assertionsDisabled && statisticsProvider == null) {
            throw new AssertionError();
        }
        this.statisticsProvider = statisticsProvider;
        if (!$assertionsDisabled && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
        if (!$assertionsDisabled && retryHandlerProvider == null) {
            throw new AssertionError();
        }
        this.retryHandlerProvider = retryHandlerProvider;
    }

    /**
     * Argument order must match the private constructor's. All six provider types differ, so type
     * checking rejects a swapped pair.
     */
    public static Factory<BackendClient> create(
            Provider<RetryConfig> limitsProvider,
            Provider<JournalQueue> journalProvider,
            Provider<RestAdapter> transportProvider,
            Provider<StatisticsRecorder> statisticsProvider,
            Provider<ConnectionState> settingsProvider,
            Provider<BackendClient.RetryHandler> retryHandlerProvider) {

        return new BackendClientFactory(limitsProvider,
                journalProvider, transportProvider, statisticsProvider,
                settingsProvider, retryHandlerProvider);
    }
}
