/*
 * Builds the once-per-session basic segment from app package info, device build constants, the
 * default locale and a root check. The constructor fills the fields through update, so a message
 * always has values, and update can be called again to refresh them before buildDtMessage runs.
 */
package com.dynatrace.apm.uem.mobile.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;

/**
 * The segment of basic facts about the app and device, sent once per session: app version,
 * device maker and model, OS level, language and whether the device looks rooted.
 */
final class BasicSegment extends Segment {
    private String appVersion = UNKNOWN;
    private String language = UNKNOWN;
    private boolean rooted;

    BasicSegment() {
        update();
    }

    /**
     * Without a context the app version keeps its previous value (UNKNOWN at first), and any
     * failure of the package lookup resets it to UNKNOWN. Language and rooted are refreshed in
     * every case.
     */
    void update() {
        Context context = AdkSettings.getInstance().getContext();
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // For example, versionName "2.1" with versionCode 7 gives "2.1 (7)".
                appVersion = info.versionName + " (" + info.versionCode + ")";
            } catch (Exception e) {
                appVersion = UNKNOWN;
            }
        }
        language = Locale.getDefault().toString();
        rooted = RootDetector.isDeviceRooted();
    }

    @Override
    protected StringBuilder buildDtMessage() {
        StringBuilder sb = new StringBuilder(OB_BEGIN);
        sb.append(VV).append(PROTOCOL_VERSION);
        sb.append(A).append(filter(appVersion));
        sb.append(B).append(filter(Build.MANUFACTURER));
        sb.append(C).append(filter(Build.MODEL));
        sb.append(D).append(Build.VERSION.SDK_INT);
        sb.append(E).append(filter(language));
        // The boolean is sent as 1 or 0.
        sb.append(F).append(rooted ? 1 : 0);
        sb.append(SEGMENT_END);
        return sb;
    }

    @Override
    protected StringBuilder buildRuxitMessage() {
        return new StringBuilder();
    }
}
