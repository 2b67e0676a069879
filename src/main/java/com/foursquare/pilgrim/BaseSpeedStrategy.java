/*
 * Abstract contract for speed strategies: a subclass is fed each fix with its motion reading and
 * Wi-Fi scan through update, exposes the derived speed, motion state and last fix, and persists
 * itself through schedule.
 */
package com.foursquare.pilgrim;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.foursquare.api.FoursquareLocation;

import java.util.List;

/**
 * A way of telling from successive fixes whether the device is stopped or moving. Its state is
 * kept between wakeups through schedule.
 */
abstract class BaseSpeedStrategy {

    /**
     * Stores the strategy's state for the next wakeup.
     */
    abstract void schedule(Context context);

    abstract void update(FoursquareLocation location, MotionReadings.MotionReading motionReading,
                         List<ScanResult> wifiLocations, StrategyState state);

    /**
     * Whether the fix is not older than the last one taken.
     */
    abstract boolean isInOrder(FoursquareLocation location);

    abstract FoursquareLocation getLastLocation();

    abstract String describe();

    abstract double getSpeed();

    abstract MotionState getMotionState();
}
