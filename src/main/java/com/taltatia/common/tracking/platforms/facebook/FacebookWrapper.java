/*
 * Declares the Facebook SDK calls the app relies on: activation and deactivation, deferred app
 * link lookup and SDK start-up. Callers can therefore use either the real or the no-op
 * implementation.
 */
package com.taltatia.common.tracking.platforms.facebook;

import android.content.Context;

import com.facebook.applinks.AppLinkData;

/**
 * Interface of facebook functionality.
 */
public interface FacebookWrapper {

    public void activateApp(Context context);

    public void deactivateApp(Context context);

    public void fetchDeferredAppLinkData(Context context,
                                  AppLinkData.CompletionHandler completionHandler);

    public void sdkInitialize(Context applicationContext);
}
