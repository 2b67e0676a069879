/*
 * Sets the LocationHelper field of a UserLocationActivity, which the activity reads in onCreate to
 * decide whether its dialog can be cancelled. injectMembers runs the FragmentActivity injector
 * first, then fills the field from its provider, and a null activity raises a
 * NullPointerException.
 */
package com.taltatia.zenrorix.navigation.location;

import android.support.v4.app.FragmentActivity;

import com.taltatia.common.location.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserLocationActivity_MembersInjector implements MembersInjector<UserLocationActivity> {
    private final MembersInjector<FragmentActivity> supertypeInjector;
    private final Provider<LocationHelper> mLocationHelperProvider;

    public UserLocationActivity_MembersInjector(MembersInjector<FragmentActivity> supertypeInjector, Provider<LocationHelper> mLocationHelperProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mLocationHelperProvider != null;
        this.mLocationHelperProvider = mLocationHelperProvider;
    }

    @Override
    public final void injectMembers(UserLocationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Delegating first keeps superclass injection ahead of the subclass field, the same order
        // the other injectors here use.
        supertypeInjector.injectMembers(instance);
        instance.mLocationHelper = mLocationHelperProvider.get();
    }

    public static MembersInjector<UserLocationActivity> create(MembersInjector<FragmentActivity> supertypeInjector, Provider<LocationHelper> mLocationHelperProvider) {
        return new UserLocationActivity_MembersInjector(supertypeInjector, mLocationHelperProvider);
    }
}
