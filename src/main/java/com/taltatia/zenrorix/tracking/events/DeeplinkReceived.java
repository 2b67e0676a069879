package com.taltatia.zenrorix.tracking.events;

import android.content.Intent;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Indicates what intent was used to open the application.
 */
public class DeeplinkReceived implements TrackingEvent {

    /**
     * Opening intent which was used to start the application.
     */
    private Intent mOpeningIntent;

    /**
     * Keeps the intent reference as given, so later changes to that intent show through the
     * getter.
     */
    public DeeplinkReceived(Intent openingIntent) {
        mOpeningIntent = openingIntent;
    }

    public Intent getOpeningIntent() {
        return mOpeningIntent;
    }

    @Override
    public int getType() {
        return 47;
    }
}
