/*
 * Tracking event pairing a Context with the broadcast Intent that delivered referrer data, both
 * exposed through getters; getType always returns 50.
 */
package com.taltatia.zenrorix.tracking.events;

import android.content.Context;
import android.content.Intent;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Indicates that the referrer information has been retrieved.
 */
public class InstallReferrerReceived implements TrackingEvent {

    /**
     * Non-final, but no method here reassigns either field after the constructor.
     */
    private Context mContext;
    private Intent mBroadcastIntent;

    public InstallReferrerReceived(Context context, Intent broadcastIntent) {
        mContext = context;
        mBroadcastIntent = broadcastIntent;
    }

    @Override
    public int getType() {
        return 50;
    }

    public Context getContext() {
        return mContext;
    }

    public Intent getBroadcastIntent() {
        return mBroadcastIntent;
    }
}
