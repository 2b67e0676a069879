/*
 * Fills the injectable fields of a TourWithLoginActivity from ten Dagger providers. The
 * constructor or create() stores the providers. injectMembers() first passes eight of them to the
 * static helpers of BaseFragmentActivity_MembersInjector, then sets five fields declared on the
 * activity. The static inject methods below each set one activity field, for callers that inject
 * fields one at a time. Three providers (settings storage, Google Analytics manager and tracking
 * event notifier) feed both a base-class helper and an activity field.
 */
package com.taltatia.zenrorix.onboarding.ab.merge_slides.login;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourWithLoginActivity_MembersInjector
        implements MembersInjector<TourWithLoginActivity> {
    /**
     * Providers are stored rather than their values, so get() runs on every injectMembers call,
     * not when this injector is built.
     */
    private final Provider<BasePresenter> basePresenterProvider;

    private final Provider<SettingsStorage> settingsStorageProvider;

    private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

    private final Provider<FavoriteManager> favoriteManagerProvider;

    private final Provider<GcmManager> gcmManagerProvider;

    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

    private final Provider<AgofManager> agofManagerProvider;

    private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

    private final Provider<LocationHelper> locationHelperProvider;

    private final Provider<FacebookWrapper> facebookWrapperProvider;

    /**
     * All ten providers are required. The asserts check this only when Java assertions are
     * enabled. Otherwise a null provider is stored and fails with a NullPointerException at the
     * first injectMembers call that reaches it.
     */
    public TourWithLoginActivity_MembersInjector(
            Provider<BasePresenter> basePresenterProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
            Provider<FavoriteManager> favoriteManagerProvider,
            Provider<GcmManager> gcmManagerProvider,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider,
            Provider<AgofManager> agofManagerProvider,
            Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
            Provider<LocationHelper> locationHelperProvider,
            Provider<FacebookWrapper> facebookWrapperProvider) {
        assert basePresenterProvider != null;
        this.basePresenterProvider = basePresenterProvider;
        assert settingsStorageProvider != null;
        this.settingsStorageProvider = settingsStorageProvider;
        assert googleAnalyticsManagerProvider != null;
        this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
        assert favoriteManagerProvider != null;
        this.favoriteManagerProvider = favoriteManagerProvider;
        assert gcmManagerProvider != null;
        this.gcmManagerProvider = gcmManagerProvider;
        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
        assert agofManagerProvider != null;
        this.agofManagerProvider = agofManagerProvider;
        assert zenrorixApptimizeProvider != null;
        this.zenrorixApptimizeProvider = zenrorixApptimizeProvider;
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
        assert facebookWrapperProvider != null;
        this.facebookWrapperProvider = facebookWrapperProvider;
    }

    /**
     * Parameter order matches the constructor one to one. Each provider has a distinct type
     * argument, so passing one in the wrong position fails to compile.
     */
    public static MembersInjector<TourWithLoginActivity> create(
            Provider<BasePresenter> basePresenterProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
            Provider<FavoriteManager> favoriteManagerProvider,
            Provider<GcmManager> gcmManagerProvider,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider,
            Provider<AgofManager> agofManagerProvider,
            Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
            Provider<LocationHelper> locationHelperProvider,
            Provider<FacebookWrapper> facebookWrapperProvider) {
        return new TourWithLoginActivity_MembersInjector(
                basePresenterProvider,
                settingsStorageProvider,
                googleAnalyticsManagerProvider,
                favoriteManagerProvider,
                gcmManagerProvider,
                trackingEventNotifierProvider,
                agofManagerProvider,
                zenrorixApptimizeProvider,
                locationHelperProvider,
                facebookWrapperProvider);
    }

    @Override
    public void injectMembers(TourWithLoginActivity instance) {
        // A null activity is rejected before any provider is called, so no dependency is created
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class helpers run before the activity's own assignments. By the time the five
        // activity fields are set, everything handled through BaseFragmentActivity_MembersInjector
        // already holds its value.
        BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, basePresenterProvider);
        BaseFragmentActivity_MembersInjector.injectMSettingsStorage(
                instance, settingsStorageProvider);
        BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(
                instance, googleAnalyticsManagerProvider);
        BaseFragmentActivity_MembersInjector.injectMFavoriteManager(
                instance, favoriteManagerProvider);
        BaseFragmentActivity_MembersInjector.injectMTokenProvider(
                instance, gcmManagerProvider);
        BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(
                instance, trackingEventNotifierProvider);
        BaseFragmentActivity_MembersInjector.injectMAgofManager(
                instance, agofManagerProvider);
        BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(
                instance, zenrorixApptimizeProvider);
        // The settings storage, Google Analytics and tracking notifier providers were already
        // passed to the base-class helpers above. get() is called again here, so the base-class
        // value and this field hold the same object only if the binding behind the provider
        // returns one shared instance.
        instance.settingsStorage = settingsStorageProvider.get();
        instance.locationHelper = locationHelperProvider.get();
        instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
        instance.facebookWrapper = facebookWrapperProvider.get();
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    }

    /**
     * Each static helper calls get() once and assigns the result to a single activity field. None
     * of them checks the instance or the provider for null, so a null argument ends in a
     * NullPointerException.
     */
    public static void injectSettingsStorage(
            TourWithLoginActivity instance, Provider<SettingsStorage> settingsStorageProvider) {
        instance.settingsStorage = settingsStorageProvider.get();
    }

    public static void injectLocationHelper(
            TourWithLoginActivity instance, Provider<LocationHelper> locationHelperProvider) {
        instance.locationHelper = locationHelperProvider.get();
    }

    public static void injectGoogleAnalyticsManager(
            TourWithLoginActivity instance,
            Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
        instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
    }

    public static void injectFacebookWrapper(
            TourWithLoginActivity instance, Provider<FacebookWrapper> facebookWrapperProvider) {
        instance.facebookWrapper = facebookWrapperProvider.get();
    }

    public static void injectTrackingEventNotifier(
            TourWithLoginActivity instance,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    }
}
