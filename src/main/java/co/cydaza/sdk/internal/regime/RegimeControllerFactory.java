/*
 * Dagger factory for RegimeController. The static create method keeps four providers, and every
 * get call asks each one for its value. It then passes Context, ProfileManager, JournalMarker and
 * ServiceManager, in that order, to a new RegimeController. The factory holds no other state and
 * never caches what it builds. The constructor rejects null providers only when Java assertions
 * are enabled.
 */
package co.cydaza.sdk.internal.regime;

import android.content.Context;

import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.services.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegimeControllerFactory implements Factory<RegimeController> {
    /**
     * Set once when the class loads, from the class's assertion status. When it is true, each null
     * check in the constructor is skipped.
     */
    private static boolean assertionsDisabled = !RegimeControllerFactory.class.desiredAssertionStatus();
    private final Provider<Context> contextProvider;
    private final Provider<ProfileManager> profileManagerProvider;
    private final Provider<JournalMarker> journalMarkerProvider;
    private final Provider<ServiceManager> serviceManagerProvider;

    @Override
    public final RegimeController get() {
        // The providers are read on every call, so whether two controllers share their arguments
        // depends on how each provider is scoped.
        return new RegimeController(this.contextProvider.get(), this.profileManagerProvider.get(), this.journalMarkerProvider.get(), this.serviceManagerProvider.get());
    }

    private RegimeControllerFactory(Provider<Context> contextProvider, Provider<ProfileManager> profileManagerProvider, Provider<JournalMarker> journalMarkerProvider, Provider<ServiceManager> serviceManagerProvider) {
        // The checks run in parameter order, and the first null provider raises an AssertionError
        // before the later fields are set. With assertions disabled, a null is stored and throws a
        // NullPointerException at the first get.
        if (assertionsDisabled || contextProvider != null) {
            this.contextProvider = contextProvider;
            if (assertionsDisabled || profileManagerProvider != null) {
                this.profileManagerProvider = profileManagerProvider;
                if (assertionsDisabled || journalMarkerProvider != null) {
                    this.journalMarkerProvider = journalMarkerProvider;
                    if (assertionsDisabled || serviceManagerProvider != null) {
                        this.serviceManagerProvider = serviceManagerProvider;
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

    /**
     * This is the static entry point, since the constructor is private. Callers see only the
     * Factory interface.
     */
    public static Factory<RegimeController> create(Provider<Context> contextProvider, Provider<ProfileManager> profileManagerProvider, Provider<JournalMarker> journalMarkerProvider, Provider<ServiceManager> serviceManagerProvider) {
        return new RegimeControllerFactory(contextProvider, profileManagerProvider, journalMarkerProvider, serviceManagerProvider);
    }
}
