/*
 * Runs each batch of records through a speed strategy and tracks at most one open visit. The
 * strategy and the open visit are both restored at the start of process, and the visit is written
 * back to shared preferences at its end, so nothing about a visit is kept in memory between
 * batches. A stop with no open visit opens one, and a move with an open visit closes it; UNKNOWN,
 * or a repeat of the current state, changes nothing. clear wipes both stored parts.
 */
package com.foursquare.pilgrim;

import android.content.Context;
import android.content.SharedPreferences;

import com.foursquare.api.FoursquareLocation;
import com.foursquare.internal.core.ComponentFactory;
import com.foursquare.internal.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns fixes into visits: the speed strategy decides per fix whether the user is stopped or
 * moving; the first stop after moving is an arrival at the fix's position, the first move after an
 * arrival is the departure from that place. Strategy and open visit are stored between wakeups.
 */
final class VisitDetector {
    private final StrategyState state;

    VisitDetector(StrategyState state) {
        this.state = state;
    }

    /**
     * The arrivals and departures the fixes show, in order. Fixes older than the last one taken are
     * skipped.
     */
    final List<CurrentPlace> process(Context context, List<LocationRecord> records) {
        // Both are reloaded for every batch, so a new VisitDetector instance picks up from the
        // stored state.
        BaseSpeedStrategy strategy = restoreStrategy(context);
        CurrentPlace place = restorePlace(context);
        List<CurrentPlace> changes = new ArrayList<>();
        for (LocationRecord record : records) {
            FoursquareLocation location = record.getLocation();
            // Skipped fixes never reach update, so they cannot change the motion state.
            if (!strategy.isInOrder(location)) {
                Logger.debug("VisitDetector", "Out of order fix skipped: " + location);
                continue;
            }
            // The record's motion reading may be null, since PilgrimService never sets one.
            strategy.update(location, record.motionReading, null, state);
            MotionState motion = strategy.getMotionState();
            // Example: motions MOVING, STOPPED, STOPPED, MOVING yield an arrival at the second fix
            // and its departure at the fourth fix's time; the third fix adds nothing.
            if (motion == MotionState.STOPPED && place == null) {
                // The departure time stays 0 until departed fills it in.
                place = new CurrentPlace(location.getLat(), location.getLng(), location.getTime(), 0L, "arrival");
                changes.add(place);
            } else if (motion == MotionState.MOVING && place != null) {
                changes.add(place.departed(location.getTime()));
                place = null;
            }
        }
        strategy.schedule(context);
        // The place is written only after the loop, so an exception on any fix leaves the stored
        // visit as the previous batch left it.
        savePlace(context, place);
        return changes;
    }

    static void clear(Context context) {
        WakeupScheduler.clear(context);
        preferences(context).edit().remove("place").apply();
    }

    /**
     * Unreadable JSON is logged, and a null parse result is ignored. Both fall back to a fresh
     * SpeedStopStrategy rather than failing the batch.
     */
    private static BaseSpeedStrategy restoreStrategy(Context context) {
        String json = WakeupScheduler.restore(context);
        if (json != null) {
            try {
                SpeedStopStrategy strategy = ComponentFactory.fromJson(json, SpeedStopStrategy.class);
                if (strategy != null) {
                    return strategy;
                }
            } catch (RuntimeException e) {
                Logger.error("VisitDetector", "Stored strategy unreadable, starting afresh", e);
            }
        }
        return new SpeedStopStrategy();
    }

    private static CurrentPlace restorePlace(Context context) {
        String json = preferences(context).getString("place", null);
        return json == null ? null : ComponentFactory.fromJson(json, CurrentPlace.class);
    }

    private static void savePlace(Context context, CurrentPlace place) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (place == null) {
            editor.remove("place");
        } else {
            editor.putString("place", ComponentFactory.toJson(place));
        }
        editor.apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("com.foursquare.pilgrim", Context.MODE_PRIVATE);
    }
}
