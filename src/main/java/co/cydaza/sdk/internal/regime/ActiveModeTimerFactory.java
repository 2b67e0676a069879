package co.cydaza.sdk.internal.regime;

import android.content.Context;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ActiveModeTimer from three providers. Instances come only from create.
 */
public final class ActiveModeTimerFactory implements Factory<ActiveModeTimer> {
    /**
     * When assertions are off, null providers pass the constructor unchecked.
     */
    private static boolean assertionsDisabled = !ActiveModeTimerFactory.class.desiredAssertionStatus();
    private final Provider<Context> contextProvider;
    private final Provider<PrefsStore> prefsStoreProvider;
    private final Provider<ProfileManager> profileManagerProvider;

    /**
     * Each call reads every provider once and returns a new ActiveModeTimer.
     */
    @Override
    public final ActiveModeTimer get() {
        return new ActiveModeTimer(this.contextProvider.get(), this.prefsStoreProvider.get(), this.profileManagerProvider.get());
    }

    /**
     * A null provider throws AssertionError here only when assertions are enabled.
     */
    private ActiveModeTimerFactory(Provider<Context> provider, Provider<PrefsStore> provider2, Provider<ProfileManager> provider3) {
        if (assertionsDisabled || provider != null) {
            this.contextProvider = provider;
            if (assertionsDisabled || provider2 != null) {
                this.prefsStoreProvider = provider2;
                if (assertionsDisabled || provider3 != null) {
                    this.profileManagerProvider = provider3;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<ActiveModeTimer> create(Provider<Context> provider, Provider<PrefsStore> provider2, Provider<ProfileManager> provider3) {
        return new ActiveModeTimerFactory(provider, provider2, provider3);
    }
}
