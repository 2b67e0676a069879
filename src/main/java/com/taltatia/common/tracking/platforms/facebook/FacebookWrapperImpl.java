/*
 * Forwards each FacebookWrapper call straight to the matching static Facebook SDK method, and adds
 * no state or checks of its own.
 */
package com.taltatia.common.tracking.platforms.facebook;

import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;

import javax.inject.Inject;

/**
 * Just a implementation of the FacebookWrapper for convenient wrapping.
 */
@ApplicationScope
public class FacebookWrapperImpl implements FacebookWrapper {

    /**
     * The constructor is package-private, so outside this package instances come only through
     * injection.
     */
    @Inject
    FacebookWrapperImpl() { }

    @Override
    public void activateApp(final Context context) {
        AppEventsLogger.activateApp(context);
    }

    @Override
    public void deactivateApp(final Context context) {
        AppEventsLogger.deactivateApp(context);
    }

    @Override
    public void fetchDeferredAppLinkData(final Context context,
                                         final AppLinkData.CompletionHandler completionHandler) {
        // The link data arrives later through completionHandler rather than as a return value.
        AppLinkData.fetchDeferredAppLinkData(context, completionHandler);
    }

    @Override
    public void sdkInitialize(final Context applicationContext) {
        // The other SDK calls depend on the SDK being initialised, so this call belongs early in
        // start-up.
        FacebookSdk.sdkInitialize(applicationContext);
    }
}
