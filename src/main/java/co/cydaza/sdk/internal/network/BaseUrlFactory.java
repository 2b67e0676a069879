/*
 * Dagger Factory that supplies the backend base URL as a String, taken from SdkConfig.getApiUrl.
 * create builds it from an ApiModule and an SdkConfig provider, and the private constructor checks
 * both for null with assertions.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.config.SdkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUrlFactory implements Factory<String> {
    private static boolean $assertionsDisabled = !BaseUrlFactory.class.desiredAssertionStatus();
    private final ApiModule module;
    private final Provider<SdkConfig> credentialsProvider;

    /**
     * Each call reads the URL from the SdkConfig the provider returns at that moment. A null URL
     * throws NullPointerException with the given message instead of being injected.
     */
    @Override
    public final String get() {
        // The base URL comes from the config; the trailing slash lets Retrofit resolve relative
        // paths such as auth/init beneath it.
        return Preconditions.checkNotNull(this.credentialsProvider.get().getApiUrl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private BaseUrlFactory(ApiModule module, Provider<SdkConfig> credentialsProvider) {
        if (!$assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsDisabled && credentialsProvider == null) {
            throw new AssertionError();
        }
        this.credentialsProvider = credentialsProvider;
    }

    public static Factory<String> create(ApiModule module, Provider<SdkConfig> credentialsProvider) {
        return new BaseUrlFactory(module, credentialsProvider);
    }
}
