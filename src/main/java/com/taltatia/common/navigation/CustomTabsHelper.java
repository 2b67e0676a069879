/*
 * Chooses which browser package should host Custom Tabs. It lists every activity that handles a
 * web VIEW intent and keeps those whose package also resolves the Custom Tabs service action.
 * Among those it prefers the system's default handler.
 */
package com.taltatia.common.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds an installed browser that can show Custom Tabs.
 */
public class CustomTabsHelper {

    /**
     * Service action a browser declares when it supports Custom Tabs; resolving it with setPackage
     * tests one package at a time.
     */
    static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    /**
     * @return the package of the default browser when it serves Custom Tabs, else of the first
     * browser that does, or null when none does
     */
    public static String getPackageNameToUse(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Any http URL serves here; it is only used to find activities that handle web links.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        ResolveInfo defaultViewHandler = packageManager.resolveActivity(viewIntent, 0);
        // A null handler or a handler without activityInfo leaves no default, so the first
        // supporting package is returned.
        String defaultPackageName = defaultViewHandler != null && defaultViewHandler.activityInfo != null
                ? defaultViewHandler.activityInfo.packageName : null;

        List<String> supportingPackages = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(viewIntent, 0)) {
            Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                supportingPackages.add(info.activityInfo.packageName);
            }
        }

        if (supportingPackages.isEmpty()) {
            return null;
        }
        // Example: the default is B and the supporting list is [A, B], so B is returned; if the
        // default is C and C lacks the service, A is returned.
        if (defaultPackageName != null && supportingPackages.contains(defaultPackageName)) {
            return defaultPackageName;
        }
        return supportingPackages.get(0);
    }
}
