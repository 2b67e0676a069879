package com.taltatia.common.tracking.platforms.facebook;

import android.content.Context;

import com.facebook.applinks.AppLinkData;

/**
 * WARN! This implementation does nothing. If you want to see facebook events with the facebook
 * dashboard use {@link FacebookWrapperImpl} instead.
 */
public class NoopFacebookWrapperImpl implements FacebookWrapper {

    @Override
    public void activateApp(Context context) {

    }

    @Override
    public void deactivateApp(Context context) {

    }

    /**
     * The completion handler is never invoked, so a caller waiting for deferred app link data gets
     * no result.
     */
    @Override
    public void fetchDeferredAppLinkData(Context context,
                                         AppLinkData.CompletionHandler completionHandler) {

    }

    @Override
    public void sdkInitialize(Context applicationContext) {

    }
}
