package com.taltatia.common.dependency_injection;

import android.content.Context;

/**
 * Resolves the {@link CommonComponent} from the application object.
 */
public class CommonDependencyInjection {

    /**
     * @param context any context; the component is resolved from its application context, which must
     *                implement {@link CommonComponentProvider}.
     * @return {@link CommonComponent} holds services and components available for all application
     */
    public static CommonComponent getComponent(Context context) {
        // Checks the application context, not the passed context, so an Activity or Service
        // context works as long as the Application implements the provider.
        if (context.getApplicationContext() instanceof CommonComponentProvider) {
            return ((CommonComponentProvider) context.getApplicationContext()).getCommonComponent();
        } else {
            // Fails fast with a RuntimeException when the Application does not implement
            // CommonComponentProvider, instead of returning null.
            throw new RuntimeException("Application object doesn't provide component. (CommonComponentProvider)");
        }
    }


}
