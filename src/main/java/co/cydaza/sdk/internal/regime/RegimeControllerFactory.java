package co.cydaza.sdk.internal.regime;

import android.content.Context;

import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.services.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RegimeController from four providers. The constructor is private, so instances come only
 * through create.
 */
public final class RegimeControllerFactory implements Factory<RegimeController> {
    /**
     * When assertions are off, null providers pass the constructor unchecked.
     */
    private static boolean assertionsDisabled = !RegimeControllerFactory.class.desiredAssertionStatus();
    private final Provider<Context> contextProvider;
    private final Provider<ProfileManager> profileManagerProvider;
    private final Provider<JournalMarker> journalMarkerProvider;
    private final Provider<ServiceManager> serviceManagerProvider;

    /**
     * Each call reads every provider once, in argument order, and returns a new RegimeController.
     */
    @Override
    public final RegimeController get() {
        return new RegimeController(this.contextProvider.get(), this.profileManagerProvider.get(), this.journalMarkerProvider.get(), this.serviceManagerProvider.get());
    }

    /**
     * A null provider throws AssertionError here only when assertions are enabled. Otherwise it
     * fails on the first get.
     */
    private RegimeControllerFactory(Provider<Context> provider, Provider<ProfileManager> provider2, Provider<JournalMarker> provider3, Provider<ServiceManager> provider4) {
        if (assertionsDisabled || provider != null) {
            this.contextProvider = provider;
            if (assertionsDisabled || provider2 != null) {
                this.profileManagerProvider = provider2;
                if (assertionsDisabled || provider3 != null) {
                    this.journalMarkerProvider = provider3;
                    if (assertionsDisabled || provider4 != null) {
                        this.serviceManagerProvider = provider4;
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

    public static Factory<RegimeController> create(Provider<Context> provider, Provider<ProfileManager> provider2, Provider<JournalMarker> provider3, Provider<ServiceManager> provider4) {
        return new RegimeControllerFactory(provider, provider2, provider3, provider4);
    }
}
