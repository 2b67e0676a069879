package com.taltatia.zenrorix.deeplinks;

import android.content.Intent;

/**
 * Converts deep link strings into Intents without starting them. The caller decides when to start
 * the returned Intent, and the second overload names the activity that handles it.
 */
public interface LinkHandler {

    /**
     * This takes a String deeplink and converts it to an Intent that
     * starts the activity the link points to.
     *
     * @param deeplink the string of the deeplink that needs to be executed later.
     *
     * @return the intent to start the Activity that executes the deeplink.
     */
    Intent resolveUrl(String deeplink);

    /**
     * This takes a String deeplink and converts it to an Intent that
     * starts the activity the link points to.
     * In this case the activity is given as a parameter.
     *
     * @param deeplink the string of the deeplink that needs to be executed later.
     * @param activity Activity that handles the execution of the deeplink.
     *
     * @return the intent to start the Activity that executes the deeplink.
     */
    Intent resolveUrl(String deeplink, Class activity);
}
