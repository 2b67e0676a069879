/*
 * Dagger Factory for ErrorHandler. create wraps a Context provider and an SdkConfig provider, and
 * each get asks both for a value and builds a new ErrorHandler from them.
 */
package co.cydaza.sdk.internal.network;

import android.content.Context;

import co.cydaza.sdk.internal.config.SdkConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
    private static boolean $assertionsDisabled = !ErrorHandlerFactory.class.desiredAssertionStatus();
    private final Provider<Context> contextProvider;
    private final Provider<SdkConfig> credentialsProvider;

    @Override
    public final ErrorHandler get() {
        return new ErrorHandler(this.contextProvider.get(), this.credentialsProvider.get());
    }

    /**
     * With assertions enabled, a null provider fails here with AssertionError. Otherwise it is
     * stored and fails on the first get with NullPointerException.
     */
    private ErrorHandlerFactory(Provider<Context> contextProvider, Provider<SdkConfig> credentialsProvider) {
        if (!$assertionsDisabled && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!$assertionsDisabled && credentialsProvider == null) {
            throw new AssertionError();
        }
        this.credentialsProvider = credentialsProvider;
    }

    public static Factory<ErrorHandler> create(Provider<Context> contextProvider, Provider<SdkConfig> credentialsProvider) {
        return new ErrorHandlerFactory(contextProvider, credentialsProvider);
    }
}
