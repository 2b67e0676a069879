/*
 * Stateless numeric helpers the speed filter calls: picking the likeliest index, summing log
 * probabilities without overflow, moving a value over time with a decaying weight, and averaging
 * three consecutive fixes. None of them keeps state, so they can be called in any order.
 */
package com.foursquare.pilgrim;

import com.foursquare.api.FoursquareLocation;

import org.ejml.data.DenseMatrix64F;
import org.ejml.simple.SimpleMatrix;

/**
 * Numeric helpers of the speed filter.
 */
final class KinematicsUtils {
    private KinematicsUtils() {
    }

    /**
     * Index of the largest entry; the first one on ties.
     */
    static int argMax(DenseMatrix64F values) {
        // Starting at entry 0 means an empty matrix also returns 0. The strict > keeps the first
        // of equal maxima, so [0.2, 0.5, 0.5] gives 1.
        int best = 0;
        for (int i = 1; i < values.getNumElements(); i++) {
            if (values.get(i) > values.get(best)) {
                best = i;
            }
        }
        return best;
    }

    /**
     * log(sum(exp(x))) over all entries, computed around the largest entry so that it neither
     * underflows nor overflows. All entries negative infinite give negative infinity.
     */
    static double aggregateLogProbabilities(SimpleMatrix logProbabilities) {
        double max = Double.NEGATIVE_INFINITY;
        int count = logProbabilities.getNumElements();
        for (int i = 0; i < count; i++) {
            max = Math.max(max, logProbabilities.get(i));
        }
        // When the largest entry is infinite, the shifted terms below would be NaN or zero, so it
        // is returned at once; +infinity is returned the same way.
        if (Double.isInfinite(max)) {
            return max;
        }
        // Shifting by max makes the largest term exp(0) = 1. Example: for log 0.2 and log 0.3, max
        // is log 0.3 and sum = 0.2/0.3 + 1 = 1.667, so the result is log 0.3 + log 1.667 = log
        // 0.5.
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += Math.exp(logProbabilities.get(i) - max);
        }
        return max + Math.log(sum);
    }

    /**
     * Moves the filtered value towards the new one by 1 - exp(-dt / tau), dt in seconds: a long gap
     * takes the new value almost whole, a short one barely moves. tau of 0 or less takes the new
     * value.
     */
    static double exponentialFilter(double previousValue, long previousTimeMillis, double value, long timeMillis, double tauSeconds) {
        if (tauSeconds <= 0) {
            return value;
        }
        // A timestamp earlier than the previous one is clamped to dt 0, which makes alpha 0 and
        // keeps the previous value.
        double dt = Math.max(0, timeMillis - previousTimeMillis) / 1000d;
        // Example: tau 10 s and a 10 s gap give alpha = 1 - e^-1 ≈ 0.632, so moving from 0 towards
        // 10 yields about 6.32.
        double alpha = 1 - Math.exp(-dt / tauSeconds);
        return previousValue + alpha * (value - previousValue);
    }

    /**
     * The current point moved to the weighted mean 1:2:1 of the two before it and itself; time and
     * elapsed time stay those of the current point.
     */
    static FoursquareLocation smooth(FoursquareLocation beforePrevious, FoursquareLocation previous, FoursquareLocation current) {
        // Example: latitudes 1, 2 and 4 give (1 + 4 + 4) / 4 = 2.25, with the middle fix weighing
        // twice as much as the others.
        double lat = (beforePrevious.getLat() + 2 * previous.getLat() + current.getLat()) / 4d;
        double lng = (beforePrevious.getLng() + 2 * previous.getLng() + current.getLng()) / 4d;
        return new FoursquareLocation(lat, lng, current.getTime(), current.getElapsedRealtimeNanos());
    }
}
