/*
 * Fills the injectable fields of a StoreDetailFragment through Dagger's MembersInjector contract.
 * The static create factory builds an injector from a supertype injector and three providers.
 * injectMembers first delegates to the DialogFragment injector, then assigns the analytics
 * manager, favorites manager and brochure view stats settings from their providers. The fragment's
 * fields must be reachable from this package for the direct assignments to compile.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.support.v4.app.DialogFragment;

import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreDetailFragment_MembersInjector implements MembersInjector<StoreDetailFragment> {
    private final MembersInjector<DialogFragment> supertypeInjector;
    private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
    private final Provider<FavoriteManager> mFavoriteManagerProvider;
    private final Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider;

    /**
     * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise
     * a null provider is stored and fails later with a NullPointerException inside injectMembers.
     */
    public StoreDetailFragment_MembersInjector(MembersInjector<DialogFragment> supertypeInjector, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mGoogleAnalyticsManagerProvider != null;
        this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;
        assert mFavoriteManagerProvider != null;
        this.mFavoriteManagerProvider = mFavoriteManagerProvider;
        assert mBrochureViewStatsSettingsProvider != null;
        this.mBrochureViewStatsSettingsProvider = mBrochureViewStatsSettingsProvider;
    }

    @Override
    public final void injectMembers(StoreDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are filled before this class's own, so anything the DialogFragment
        // injector sets is already present when the three assignments below run.
        supertypeInjector.injectMembers(instance);
        instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
        instance.mFavoriteManager = mFavoriteManagerProvider.get();
        instance.mBrochureViewStatsSettings = mBrochureViewStatsSettingsProvider.get();
    }

    public static MembersInjector<StoreDetailFragment> create(MembersInjector<DialogFragment> supertypeInjector, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider) {
        return new StoreDetailFragment_MembersInjector(supertypeInjector, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mBrochureViewStatsSettingsProvider);
    }
}
