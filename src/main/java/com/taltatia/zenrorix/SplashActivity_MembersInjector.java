/*
 * Fills the dependency fields of a SplashActivity from fourteen Dagger providers held by the
 * injector. The constructor stores one provider per field, and the create factory only forwards to
 * it. injectMembers calls each provider's get once and writes the result into the matching field,
 * top to bottom in the order shown. The static injectX helpers do the same for a single field,
 * using a provider passed in, so they need no injector instance. Every field is written directly
 * from this class, so the activity's injected fields must not be private.
 */
package com.taltatia.zenrorix;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.external.ExternalTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTracker;

import dagger.MembersInjector;

import com.taltatia.zenrorix.onboarding.OnboardingProvider;

import javax.inject.Provider;

/**
 * Dagger injector that fills the fourteen injected fields of a SplashActivity. Each call to
 * injectMembers reassigns every field, so injecting the same activity twice replaces what it held.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    /**
     * The providers are final and set only in the constructor, so one injector always resolves
     * from the same fourteen providers; whether get returns a new object or a shared one on each
     * call is decided by each provider, not here.
     */
    private final Provider<SettingsStorage> settingsStorageProvider;
    private final Provider<InstallationManager> installationManagerProvider;
    private final Provider<LocationHelper> locationHelperProvider;
    private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;
    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
    private final Provider<ExternalTrackerImpl> externalTrackerProvider;
    private final Provider<KrakenTrackerImpl> krakenTrackerProvider;
    private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;
    private final Provider<Pilgrim> pilgrimProvider;
    private final Provider<CydazaTracker> cydazaTrackerProvider;
    private final Provider<Apptimize> apptimizeSdkProvider;
    private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;
    private final Provider<SchedulersProvider> schedulersProvider;
    private final Provider<OnboardingProvider> onboardingProvider;

    public SplashActivity_MembersInjector(Provider<SettingsStorage> settingsStorageProvider, Provider<InstallationManager> installationManagerProvider, Provider<LocationHelper> locationHelperProvider, Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<ExternalTrackerImpl> externalTrackerProvider, Provider<KrakenTrackerImpl> krakenTrackerProvider, Provider<ZenrorixApptimizeProvider> apptimizeProvider, Provider<Pilgrim> pilgrimProvider, Provider<CydazaTracker> cydazaTrackerProvider, Provider<Apptimize> apptimizeSdkProvider, Provider<ApptimizeWrapper> apptimizeWrapperProvider, Provider<SchedulersProvider> schedulersProvider, Provider<OnboardingProvider> onboardingProvider) {  
        // The asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored without complaint and the failure appears later as a NullPointerException when
        // injectMembers calls get on it.
        assert settingsStorageProvider != null;
        this.settingsStorageProvider = settingsStorageProvider;
        assert installationManagerProvider != null;
        this.installationManagerProvider = installationManagerProvider;
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
        assert googleAnalyticsManagerProvider != null;
        this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
        assert externalTrackerProvider != null;
        this.externalTrackerProvider = externalTrackerProvider;
        assert krakenTrackerProvider != null;
        this.krakenTrackerProvider = krakenTrackerProvider;
        assert apptimizeProvider != null;
        this.apptimizeProvider = apptimizeProvider;
        assert pilgrimProvider != null;
        this.pilgrimProvider = pilgrimProvider;
        assert cydazaTrackerProvider != null;
        this.cydazaTrackerProvider = cydazaTrackerProvider;
        assert apptimizeSdkProvider != null;
        this.apptimizeSdkProvider = apptimizeSdkProvider;
        assert apptimizeWrapperProvider != null;
        this.apptimizeWrapperProvider = apptimizeWrapperProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
        assert onboardingProvider != null;
        this.onboardingProvider = onboardingProvider;
    }

    /**
     * Returns the new injector typed as the MembersInjector interface and takes the arguments in
     * the same order as the constructor; no provider is resolved until injectMembers or a static
     * helper runs.
     */
    public static MembersInjector<SplashActivity> create(Provider<SettingsStorage> settingsStorageProvider, Provider<InstallationManager> installationManagerProvider, Provider<LocationHelper> locationHelperProvider, Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<ExternalTrackerImpl> externalTrackerProvider, Provider<KrakenTrackerImpl> krakenTrackerProvider, Provider<ZenrorixApptimizeProvider> apptimizeProvider, Provider<Pilgrim> pilgrimProvider, Provider<CydazaTracker> cydazaTrackerProvider, Provider<Apptimize> apptimizeSdkProvider, Provider<ApptimizeWrapper> apptimizeWrapperProvider, Provider<SchedulersProvider> schedulersProvider, Provider<OnboardingProvider> onboardingProvider) {  
        return new SplashActivity_MembersInjector(settingsStorageProvider, installationManagerProvider, locationHelperProvider, googleAnalyticsManagerProvider, trackingEventNotifierProvider, externalTrackerProvider, krakenTrackerProvider, apptimizeProvider, pilgrimProvider, cydazaTrackerProvider, apptimizeSdkProvider, apptimizeWrapperProvider, schedulersProvider, onboardingProvider);
    }

    @Override
    public final void injectMembers(SplashActivity instance) {  
        // The explicit check rejects a null activity before any provider is touched, so no get
        // call runs and no object is created for a null argument.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are resolved one at a time in this order; if one get throws, the fields above
        // it already hold their new values and the fields below keep what they held, so the
        // activity is left partly injected.
        instance.settingsStorage = settingsStorageProvider.get();
        instance.installationManager = installationManagerProvider.get();
        instance.locationHelper = locationHelperProvider.get();
        instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
        instance.externalTracker = externalTrackerProvider.get();
        instance.krakenTracker = krakenTrackerProvider.get();
        // The activity field named apptimizeProvider receives the ZenrorixApptimizeProvider. The
        // Apptimize object goes to the field apptimize, from apptimizeSdkProvider.
        instance.apptimizeProvider = apptimizeProvider.get();
        instance.pilgrim = pilgrimProvider.get();
        instance.cydazaTracker = cydazaTrackerProvider.get();
        instance.apptimize = apptimizeSdkProvider.get();
        instance.apptimizeWrapper = apptimizeWrapperProvider.get();
        instance.schedulersProvider = schedulersProvider.get();
        instance.onboardingProvider = onboardingProvider.get();
    }

    /**
     * Unlike injectMembers, the static helpers do not check the activity for null. In a field
     * assignment Java evaluates the right side before it tests the target, so with a null activity
     * the provider's get still runs and then the write throws NullPointerException.
     */
    public static void injectSettingsStorage(SplashActivity instance, Provider<SettingsStorage> settingsStorageProvider) {  
        instance.settingsStorage = settingsStorageProvider.get();
    }

    public static void injectInstallationManager(SplashActivity instance, Provider<InstallationManager> installationManagerProvider) {  
        instance.installationManager = installationManagerProvider.get();
    }

    public static void injectLocationHelper(SplashActivity instance, Provider<LocationHelper> locationHelperProvider) {  
        instance.locationHelper = locationHelperProvider.get();
    }

    public static void injectGoogleAnalyticsManager(SplashActivity instance, Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {  
        instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
    }

    public static void injectTrackingEventNotifier(SplashActivity instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    }

    public static void injectExternalTracker(SplashActivity instance, Provider<ExternalTrackerImpl> externalTrackerProvider) {  
        instance.externalTracker = externalTrackerProvider.get();
    }

    public static void injectKrakenTracker(SplashActivity instance, Provider<KrakenTrackerImpl> krakenTrackerProvider) {  
        instance.krakenTracker = krakenTrackerProvider.get();
    }

    public static void injectApptimizeProvider(SplashActivity instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
        instance.apptimizeProvider = apptimizeProvider.get();
    }

    public static void injectPilgrim(SplashActivity instance, Provider<Pilgrim> pilgrimProvider) {  
        instance.pilgrim = pilgrimProvider.get();
    }

    public static void injectCydazaTracker(SplashActivity instance, Provider<CydazaTracker> cydazaTrackerProvider) {  
        instance.cydazaTracker = cydazaTrackerProvider.get();
    }

    /**
     * Here the parameter named apptimizeProvider is a Provider<Apptimize>. It is not the
     * ZenrorixApptimizeProvider that feeds the field of the same name.
     */
    public static void injectApptimize(SplashActivity instance, Provider<Apptimize> apptimizeProvider) {  
        instance.apptimize = apptimizeProvider.get();
    }

    public static void injectApptimizeWrapper(SplashActivity instance, Provider<ApptimizeWrapper> apptimizeWrapperProvider) {  
        instance.apptimizeWrapper = apptimizeWrapperProvider.get();
    }

    public static void injectSchedulersProvider(SplashActivity instance, Provider<SchedulersProvider> schedulersProvider, Provider<OnboardingProvider> onboardingProvider) {  
        instance.schedulersProvider = schedulersProvider.get();
    }

    /**
     * Each helper calls get on every use, so calling a helper twice on the same activity resolves
     * the provider twice and keeps only the second result.
     */
    public static void injectOnboardingProvider(SplashActivity instance, Provider<OnboardingProvider> onboardingProvider) {  
        instance.onboardingProvider = onboardingProvider.get();
    }
}
