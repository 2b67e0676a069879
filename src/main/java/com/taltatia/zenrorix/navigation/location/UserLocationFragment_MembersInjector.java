/*
 * Fills five injectable fields of a UserLocationFragment: location preferences, location helper,
 * URL builder factory, AGOF manager and tracking event notifier. The static create factory wraps
 * the supertype injector and the providers. injectMembers rejects a null fragment, runs the
 * Fragment injector, then calls each provider's get once per injection in declaration order. A
 * fragment injected twice receives whatever its providers return on the second call, which may or
 * may not be the same objects.
 */
package com.taltatia.zenrorix.navigation.location;

import android.support.v4.app.Fragment;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationPreferences;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserLocationFragment_MembersInjector implements MembersInjector<UserLocationFragment> {
    private final MembersInjector<Fragment> supertypeInjector;
    private final Provider<LocationPreferences> mLocationPreferencesProvider;
    private final Provider<LocationHelper> mLocationHelperProvider;
    private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;
    private final Provider<AgofManager> mAgofManagerProvider;
    private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

    /**
     * Argument order here and in create must match the provider fields. The null checks are
     * asserts, so with assertions disabled a null provider only surfaces as a NullPointerException
     * on the first injection.
     */
    public UserLocationFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<LocationPreferences> mLocationPreferencesProvider, Provider<LocationHelper> mLocationHelperProvider, Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider, Provider<AgofManager> mAgofManagerProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mLocationPreferencesProvider != null;
        this.mLocationPreferencesProvider = mLocationPreferencesProvider;
        assert mLocationHelperProvider != null;
        this.mLocationHelperProvider = mLocationHelperProvider;
        assert mUrlBuilderFactoryProvider != null;
        this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
        assert mAgofManagerProvider != null;
        this.mAgofManagerProvider = mAgofManagerProvider;
        assert mTrackingEventNotifierProvider != null;
        this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
    }

    @Override
    public final void injectMembers(UserLocationFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype injector runs before the subclass fields, so the Fragment level is
        // complete before the location and tracking dependencies are assigned.
        supertypeInjector.injectMembers(instance);
        instance.mLocationPreferences = mLocationPreferencesProvider.get();
        instance.mLocationHelper = mLocationHelperProvider.get();
        instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
        instance.mAgofManager = mAgofManagerProvider.get();
        instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
    }

    /**
     * Static factory equivalent to the constructor, returning the injector typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<UserLocationFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<LocationPreferences> mLocationPreferencesProvider, Provider<LocationHelper> mLocationHelperProvider, Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider, Provider<AgofManager> mAgofManagerProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
        return new UserLocationFragment_MembersInjector(supertypeInjector, mLocationPreferencesProvider, mLocationHelperProvider, mUrlBuilderFactoryProvider, mAgofManagerProvider, mTrackingEventNotifierProvider);
    }
}
