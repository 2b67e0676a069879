/*
 * Fills the fragment's five @Inject fields from Dagger providers. The constructor, or create,
 * takes one provider per field. injectMembers then calls get() on each provider and writes the
 * result straight into the matching field, which works because the fields are package-private and
 * this class shares their package. The static inject methods set a single field the same way.
 * Nothing is cached here, so whether two injections share an instance depends on the providers'
 * scope.
 */
package com.taltatia.zenrorix.navigation.fragment;

import com.taltatia.common.network.ApiClient;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponLandingBrochuresFragment_MembersInjector
        implements MembersInjector<CouponLandingBrochuresFragment> {
    /**
     * One provider per injected field, fixed at construction. Each get() call may or may not
     * return a new object, depending on how the provider is bound.
     */
    private final Provider<ApiClient> apiClientProvider;
    private final Provider<FavoriteManager> favoriteManagerProvider;
    private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;
    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
    private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

    public CouponLandingBrochuresFragment_MembersInjector(
            Provider<ApiClient> apiClientProvider,
            Provider<FavoriteManager> favoriteManagerProvider,
            Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider,
            Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider surfaces
        // later as a NullPointerException in injectMembers.
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert favoriteManagerProvider != null;
        this.favoriteManagerProvider = favoriteManagerProvider;
        assert brochureViewStatsSettingsProvider != null;
        this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
        assert apptimizeProvider != null;
        this.apptimizeProvider = apptimizeProvider;
    }

    /**
     * Static factory equivalent to the constructor; it returns the general MembersInjector type.
     */
    public static MembersInjector<CouponLandingBrochuresFragment> create(
            Provider<ApiClient> apiClientProvider,
            Provider<FavoriteManager> favoriteManagerProvider,
            Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider,
            Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
        return new CouponLandingBrochuresFragment_MembersInjector(
                apiClientProvider,
                favoriteManagerProvider,
                brochureViewStatsSettingsProvider,
                trackingEventNotifierProvider,
                apptimizeProvider);
    }

    @Override
    public final void injectMembers(CouponLandingBrochuresFragment instance) {
        // A null fragment is rejected up front so the failure names its cause instead of breaking
        // on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order, each from a fresh get() call. If a provider throws,
        // the fields after it remain unset.
        instance.apiClient = apiClientProvider.get();
        instance.favoriteManager = favoriteManagerProvider.get();
        instance.brochureViewStatsSettings = brochureViewStatsSettingsProvider.get();
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
        instance.apptimizeProvider = apptimizeProvider.get();
    }

    /**
     * Sets only apiClient and leaves the other fields untouched; the static methods below work the
     * same way for their own field.
     */
    public static void injectApiClient(
            CouponLandingBrochuresFragment instance, Provider<ApiClient> apiClientProvider) {
        instance.apiClient = apiClientProvider.get();
    }

    public static void injectFavoriteManager(
            CouponLandingBrochuresFragment instance, Provider<FavoriteManager> favoriteManagerProvider) {
        instance.favoriteManager = favoriteManagerProvider.get();
    }

    public static void injectBrochureViewStatsSettings(
            CouponLandingBrochuresFragment instance,
            Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
        instance.brochureViewStatsSettings = brochureViewStatsSettingsProvider.get();
    }

    public static void injectTrackingEventNotifier(
            CouponLandingBrochuresFragment instance,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    }

    public static void injectApptimizeProvider(
            CouponLandingBrochuresFragment instance,
            Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
        instance.apptimizeProvider = apptimizeProvider.get();
    }
}
