package co.cydaza.sdk.internal.journal;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.storage.LocalStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JournalQueueFactory implements Factory<JournalQueue> {
    private final Provider<LocalStore> storeProvider;
    private final Provider<PrefsStore> prefsProvider;

    @Override
    public final JournalQueue get() {
        return new JournalQueue(this.storeProvider.get(), this.prefsProvider.get());
    }

    private JournalQueueFactory(Provider<LocalStore> storeProvider, Provider<PrefsStore> prefsProvider) {
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static Factory<JournalQueue> create(Provider<LocalStore> storeProvider, Provider<PrefsStore> prefsProvider) {
        return new JournalQueueFactory(storeProvider, prefsProvider);
    }
}
