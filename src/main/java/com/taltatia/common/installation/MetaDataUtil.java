/*
 * Reads the package name through the application context, so an activity, a service or any other
 * context held by the caller gives the same answer.
 */
package com.taltatia.common.installation;

import android.content.Context;

/**
 * Reads facts about the installed application from its package data.
 */
public class MetaDataUtil {

    /**
     * @return the application id (package name) the app is installed under, which content
     * authorities and similar names are built from
     */
    public static String extractAppId(Context context) {
        return context.getApplicationContext().getPackageName();
    }
}
