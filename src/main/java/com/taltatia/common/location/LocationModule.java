/*
 * Dagger module that binds LocationHelper to GooglePlayServicesLocationHelper, so one instance is
 * shared within the application scope.
 */
package com.taltatia.common.location;

import com.taltatia.common.dependency_injection.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationModule {

    @Provides
    @ApplicationScope
    public LocationHelper providesLocationHelper(GooglePlayServicesLocationHelper googlePlayServicesLocationHelper) {
        return googlePlayServicesLocationHelper;
    }
}
