package co.cydaza.sdk.internal.journal;

import android.content.Context;

import co.cydaza.sdk.internal.storage.LocalStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JournalMarkerFactory implements Factory<JournalMarker> {
    private final Provider<Context> contextProvider;
    private final Provider<LocalStore> storeProvider;

    @Override
    public final JournalMarker get() {
        return new JournalMarker(this.contextProvider.get(), this.storeProvider.get());
    }

    private JournalMarkerFactory(Provider<Context> contextProvider, Provider<LocalStore> storeProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    public static Factory<JournalMarker> create(Provider<Context> contextProvider, Provider<LocalStore> storeProvider) {
        return new JournalMarkerFactory(contextProvider, storeProvider);
    }
}
