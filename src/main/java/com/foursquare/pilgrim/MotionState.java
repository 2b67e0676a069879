/*
 * The three results of the speed strategy; VisitDetector opens visits on STOPPED and closes them
 * on MOVING.
 */
package com.foursquare.pilgrim;

/**
 * What the speed strategy concludes about the device.
 */
enum MotionState {
    UNKNOWN,
    STOPPED,
    MOVING
}
