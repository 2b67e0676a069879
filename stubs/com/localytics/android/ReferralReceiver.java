/*
 * Stand-in for the Localytics SDK (not on Maven Central): takes the Play Store's install referrer, which
 * Localytics would attach to the first upload.
 */
package com.localytics.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralReceiver extends BroadcastReceiver {
    /**
     * Empty: the referrer in the intent is dropped.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
