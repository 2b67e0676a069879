/*
 * Sets the LocationHelper field of a UserLocationGoogleMapHandler, an injection the handler's
 * constructor requests through the app component. No supertype injector is involved, so
 * injectMembers only rejects a null handler with a NullPointerException and then assigns the field
 * from its provider.
 */
package com.taltatia.zenrorix.navigation.location;

import com.taltatia.common.location.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserLocationGoogleMapHandler_MembersInjector implements MembersInjector<UserLocationGoogleMapHandler> {
    private final Provider<LocationHelper> mLocationHelperProvider;

    public UserLocationGoogleMapHandler_MembersInjector(Provider<LocationHelper> mLocationHelperProvider) {
        assert mLocationHelperProvider != null;
        this.mLocationHelperProvider = mLocationHelperProvider;
    }

    @Override
    public final void injectMembers(UserLocationGoogleMapHandler instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mLocationHelper = mLocationHelperProvider.get();
    }

    public static MembersInjector<UserLocationGoogleMapHandler> create(Provider<LocationHelper> mLocationHelperProvider) {
        return new UserLocationGoogleMapHandler_MembersInjector(mLocationHelperProvider);
    }
}
