/*
 * Looks up the app-wide dependency component through the application object, which must implement
 * AppComponentProvider.
 */
package com.taltatia.zenrorix.dependency_injection;

import android.content.Context;

public class AppDependencyInjection {

    public static AppComponent getComponent(Context context) {
        // Otherwise it fails fast with a RuntimeException before any cast is attempted.
        if (!(context.getApplicationContext() instanceof AppComponentProvider)) {
            throw new RuntimeException(
                    "Application object doesn't provide component. (AppComponentProvider) Actual: " + context.getClass().getName()
            );
        }

        return ((AppComponentProvider) context.getApplicationContext()).getAppComponent();
    }
}
