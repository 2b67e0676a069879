/*
 * Dagger factory for ActiveModeTimer. create stores three providers, and each get call pulls a
 * Context, a PrefsStore and a ProfileManager from them and builds a new ActiveModeTimer. get
 * itself never reuses an instance, so any single-instance caching happens outside this class.
 */
package co.cydaza.sdk.internal.regime;

import android.content.Context;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveModeTimerFactory implements Factory<ActiveModeTimer> {
    /**
     * True when assertions are off for this class, and then the constructor's null checks pass
     * without testing anything.
     */
    private static boolean assertionsDisabled = !ActiveModeTimerFactory.class.desiredAssertionStatus();
    private final Provider<Context> contextProvider;
    private final Provider<PrefsStore> prefsStoreProvider;
    private final Provider<ProfileManager> profileManagerProvider;

    @Override
    public final ActiveModeTimer get() {
        // The ActiveModeTimer constructor is package-private, so this factory must stay in the
        // same package.
        return new ActiveModeTimer(this.contextProvider.get(), this.prefsStoreProvider.get(), this.profileManagerProvider.get());
    }

    private ActiveModeTimerFactory(Provider<Context> contextProvider, Provider<PrefsStore> prefsStoreProvider, Provider<ProfileManager> profileManagerProvider) {
        // With assertions enabled, the first null provider in parameter order stops construction
        // with an AssertionError, and the later fields are never set.
        if (assertionsDisabled || contextProvider != null) {
            this.contextProvider = contextProvider;
            if (assertionsDisabled || prefsStoreProvider != null) {
                this.prefsStoreProvider = prefsStoreProvider;
                if (assertionsDisabled || profileManagerProvider != null) {
                    this.profileManagerProvider = profileManagerProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * This is the only way to obtain the factory, since the constructor is private.
     */
    public static Factory<ActiveModeTimer> create(Provider<Context> contextProvider, Provider<PrefsStore> prefsStoreProvider, Provider<ProfileManager> profileManagerProvider) {
        return new ActiveModeTimerFactory(contextProvider, prefsStoreProvider, profileManagerProvider);
    }
}
