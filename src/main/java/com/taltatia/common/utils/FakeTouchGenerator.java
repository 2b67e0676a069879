/*
 * Builds a synthetic MotionEvent with the given action at the fixed point (50, 50), with no meta
 * keys held.
 */
package com.taltatia.common.utils;

import android.os.SystemClock;
import android.view.MotionEvent;

public class FakeTouchGenerator {

    public static MotionEvent generateMotionEvent(final int action) {
        final long downTime = SystemClock.uptimeMillis();
        // uptimeMillis is read a second time, and the event time is set 50 ms after that reading.
        final long eventTime = SystemClock.uptimeMillis() + 50;
        final float xCoord = 50.0f;
        final float yCoord = 50.0f;
        final int metaState = 0;

        return MotionEvent.obtain(
                downTime,
                eventTime,
                action,
                xCoord,
                yCoord,
                metaState
        );
    }

}
