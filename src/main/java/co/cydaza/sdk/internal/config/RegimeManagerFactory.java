package co.cydaza.sdk.internal.config;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory whose get() builds a new RegimeManager on every call from the Context,
 * AlarmManager and PrefsStore providers. The timeout is read from the store at that moment.
 */
public final class RegimeManagerFactory implements Factory<RegimeManager> {
    private final Provider<Context> contextProvider;
    private final Provider<AlarmManager> alarmProvider;
    private final Provider<PrefsStore> storeProvider;

    @Override
    public final RegimeManager get() {
        return new RegimeManager(this.contextProvider.get(), this.alarmProvider.get(), this.storeProvider.get());
    }

    /**
     * Private constructor reached only through create(). The asserts check the providers only when
     * assertions are enabled, so a null provider would otherwise fail later, in get().
     */
    private RegimeManagerFactory(Provider<Context> contextProvider, Provider<AlarmManager> alarmProvider, Provider<PrefsStore> storeProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert alarmProvider != null;
        this.alarmProvider = alarmProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    public static Factory<RegimeManager> create(Provider<Context> contextProvider, Provider<AlarmManager> alarmProvider, Provider<PrefsStore> storeProvider) {
        return new RegimeManagerFactory(contextProvider, alarmProvider, storeProvider);
    }
}
