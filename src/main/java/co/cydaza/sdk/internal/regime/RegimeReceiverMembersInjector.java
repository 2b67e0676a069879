/*
 * Dagger members injector for RegimeChangeReceiver. It does not build the receiver; it writes four
 * dependencies into the fields of an instance created elsewhere. create stores one provider per
 * field, and each injectMembers call pulls a value from every provider and assigns it directly.
 * For that reason, the receiver's profileManager, prefsStore, journalMarker and serviceManager
 * fields must stay reachable from this package. Receiver code that reads these fields needs
 * injectMembers to have run on that instance first.
 */
package co.cydaza.sdk.internal.regime;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.services.ServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegimeReceiverMembersInjector implements MembersInjector<RegimeChangeReceiver> {
    /**
     * When true, assertions are off and the constructor's null checks are skipped.
     */
    private static boolean assertionsDisabled = !RegimeReceiverMembersInjector.class.desiredAssertionStatus();
    private final Provider<ProfileManager> profileManagerProvider;
    private final Provider<PrefsStore> prefsStoreProvider;
    private final Provider<JournalMarker> journalMarkerProvider;
    private final Provider<ServiceManager> serviceManagerProvider;

    @Override
    public final void injectMembers(RegimeChangeReceiver regimeChangeReceiver) {
        // A null receiver fails here with an explicit message before any provider is called.
        if (regimeChangeReceiver == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every provider is asked again on each injection, so whether two receivers share a
        // dependency depends on what that provider returns.
        regimeChangeReceiver.profileManager = this.profileManagerProvider.get();
        regimeChangeReceiver.prefsStore = this.prefsStoreProvider.get();
        regimeChangeReceiver.journalMarker = this.journalMarkerProvider.get();
        regimeChangeReceiver.serviceManager = this.serviceManagerProvider.get();
    }

    private RegimeReceiverMembersInjector(Provider<ProfileManager> profileManagerProvider, Provider<PrefsStore> prefsStoreProvider, Provider<JournalMarker> journalMarkerProvider, Provider<ServiceManager> serviceManagerProvider) {
        // With assertions on, the first null provider in parameter order raises an AssertionError
        // and the later fields stay unset. With assertions off, a null is stored and throws a
        // NullPointerException in injectMembers.
        if (assertionsDisabled || profileManagerProvider != null) {
            this.profileManagerProvider = profileManagerProvider;
            if (assertionsDisabled || prefsStoreProvider != null) {
                this.prefsStoreProvider = prefsStoreProvider;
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
     * This is the only way to obtain the injector, since the constructor is private. It returns
     * the injector typed as the MembersInjector interface.
     */
    public static MembersInjector<RegimeChangeReceiver> create(Provider<ProfileManager> profileManagerProvider, Provider<PrefsStore> prefsStoreProvider, Provider<JournalMarker> journalMarkerProvider, Provider<ServiceManager> serviceManagerProvider) {
        return new RegimeReceiverMembersInjector(profileManagerProvider, prefsStoreProvider, journalMarkerProvider, serviceManagerProvider);
    }
}
