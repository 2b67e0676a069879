/*
 * Dagger Factory for SyncController. create is its only entry point, and each get builds a new
 * SyncController around the BackendClient the provider returns.
 */
package co.cydaza.sdk.internal.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncControllerFactory implements Factory<SyncController> {
    private static boolean $assertionsDisabled = !SyncControllerFactory.class.desiredAssertionStatus();
    private final Provider<BackendClient> senderProvider;

    /**
     * Whether the BackendClient is shared between controllers depends on the provider passed to
     * create, not on this factory.
     */
    @Override
    public final SyncController get() {
        return new SyncController(this.senderProvider.get());
    }

    private SyncControllerFactory(Provider<BackendClient> senderProvider) {
        if (!$assertionsDisabled && senderProvider == null) {
            throw new AssertionError();
        }
        this.senderProvider = senderProvider;
    }

    public static Factory<SyncController> create(Provider<BackendClient> senderProvider) {
        return new SyncControllerFactory(senderProvider);
    }
}
