/*
 * Builds RestManager instances for dependency injection. The static create method stores five
 * providers, and each get call pulls one value from every provider and passes them, in a fixed
 * order, to the RestManager constructor. The providers are kept for the factory's lifetime and
 * read only inside get, so each get call builds a new RestManager. The constructor checks the
 * providers for null only when Java assertions are enabled.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.events.IdentityProvider;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<RestManager> {
    /**
     * Computed once when the class loads. It is true when assertions are off for this class, and
     * then every null check in the constructor passes without testing the argument.
     */
    private static boolean assertionsDisabled = !ApiClientFactory.class.desiredAssertionStatus();
    private final Provider<RestAdapter> restAdapterProvider;
    private final Provider<SdkConfig> sdkConfigProvider;
    private final Provider<IdentityProvider> identityProviderProvider;
    private final Provider<StatisticsRecorder> statisticsRecorderProvider;
    private final Provider<JournalMarker> journalMarkerProvider;

    @Override
    public final RestManager get() {
        // Every provider is asked again on each call, so no RestManager is cached here. The
        // argument order must match the RestManager constructor.
        return new RestManager(this.restAdapterProvider.get(), this.sdkConfigProvider.get(), this.identityProviderProvider.get(), this.statisticsRecorderProvider.get(), this.journalMarkerProvider.get());
    }

    private ApiClientFactory(Provider<RestAdapter> restAdapterProvider, Provider<SdkConfig> sdkConfigProvider, Provider<IdentityProvider> identityProviderProvider, Provider<StatisticsRecorder> statisticsRecorderProvider, Provider<JournalMarker> journalMarkerProvider) {
        // With assertions enabled, the first null provider in parameter order ends construction
        // with an AssertionError, and the fields after it are never assigned. With assertions
        // disabled, a null is stored and throws a NullPointerException at the first get.
        if (assertionsDisabled || restAdapterProvider != null) {
            this.restAdapterProvider = restAdapterProvider;
            if (assertionsDisabled || sdkConfigProvider != null) {
                this.sdkConfigProvider = sdkConfigProvider;
                if (assertionsDisabled || identityProviderProvider != null) {
                    this.identityProviderProvider = identityProviderProvider;
                    if (assertionsDisabled || statisticsRecorderProvider != null) {
                        this.statisticsRecorderProvider = statisticsRecorderProvider;
                        if (assertionsDisabled || journalMarkerProvider != null) {
                            this.journalMarkerProvider = journalMarkerProvider;
                            return;
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * This is the only way to build the factory, since the constructor is private. It returns the
     * factory typed as the Dagger Factory interface.
     */
    public static Factory<RestManager> create(Provider<RestAdapter> restAdapterProvider, Provider<SdkConfig> sdkConfigProvider, Provider<IdentityProvider> identityProviderProvider, Provider<StatisticsRecorder> statisticsRecorderProvider, Provider<JournalMarker> journalMarkerProvider) {
        return new ApiClientFactory(restAdapterProvider, sdkConfigProvider, identityProviderProvider, statisticsRecorderProvider, journalMarkerProvider);
    }
}
