/*
 * Turns a window of recent entries (location, Wi-Fi scan and motion reading) into the HMM's
 * observation matrix. The matrix has one row per step after the first entry, with columns in the
 * order of the model's feature list. buildFeatureMatrix walks the features. For each one it
 * computes a per-entry series: filtered speeds, one-hot motion states, Wi-Fi similarity or
 * distance to an earlier entry within a time lag, or raw or smoothed distances. fillColumn copies
 * that series into the feature's columns. Cells a series doesn't reach keep their zero. Entries
 * with no earlier match get NaN, which logLikelihood skips.
 */
package com.foursquare.pilgrim;

import android.util.Pair;

import com.foursquare.api.FoursquareLocation;
import com.foursquare.api.types.HmmJsonModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import org.ejml.simple.SimpleMatrix;

final class SpeedFilterModel {
    private final List<SpeedStopStrategy.WindowEntry> window;
    private final List<FoursquareLocation> locations;

    SpeedFilterModel(List<SpeedStopStrategy.WindowEntry> window) {
        this.window = window;
        // The location-based series read this list, while the Wi-Fi and motion series read window
        // directly.
        this.locations = ListUtils.map(window, locationExtractor);
    }

    /**
     * The column count is the sum of the feature sizes. For example, sizes 1, 4 and 2 give 7
     * columns. The window must hold at least two entries so that the row count is positive.
     */
    final SimpleMatrix buildFeatureMatrix(HmmModel hmmModel) {
        int featureVectorSize = 0;
        for (HmmJsonModel.HmmFeature hmmFeature : hmmModel.features) {
            featureVectorSize += hmmFeature.size;
        }
        SimpleMatrix matrix = new SimpleMatrix(window.size() - 1, featureVectorSize);

        // col marks a feature's first column. Each case leaves col on that feature's last column,
        // and the col++ after the switch moves it past.
        int col = 0;
        for (HmmJsonModel.HmmFeature hmmFeature : hmmModel.features) {
            switch (hmmFeature.getFeatureType()) {
                case EXPONENTIAL_FILTER:
                    fillColumn(matrix, col, filteredLagSpeeds(hmmFeature.speedLag, hmmFeature.locationLag), true);
                    break;
                case MOTION_STATE:
                    // Row i takes the one-hot row of entry i+1, so the first entry is dropped to
                    // line up with the other rows.
                    SimpleMatrix categoricalMatrix = buildCategoricalMatrix(hmmFeature);
                    for (int i = 0; i < categoricalMatrix.numRows() - 1; i++) {
                        for (int ci = 0; ci < hmmFeature.size; ci++) {
                            matrix.set(i, col + ci, categoricalMatrix.get(i + 1, ci));
                        }
                    }
                    // For example, a size-4 feature starting at column 1 writes columns 1 to 4.
                    // col becomes 4 here and then 5 after the switch.
                    col += hmmFeature.size - 1;
                    break;
                case WIFI_NUM_NETWORKS:
                    // Each time lag fills its own column, and col is not advanced after the last
                    // lag. A feature with timeLags {30, 60} therefore fills two adjacent columns.
                    // The lag count must match the feature's size for later features to start
                    // where the width was allocated.
                    for (int l = 0; l < hmmFeature.timeLags.length; l++) {
                        fillColumn(matrix, col, lagWifiSimilarity(hmmFeature.timeLags[l]), true);
                        if (l < hmmFeature.timeLags.length - 1) {
                            col++;
                        }
                    }
                    break;
                case WIFI_PCT_NETWORKS_SAME:
                    for (int l = 0; l < hmmFeature.timeLags.length; l++) {
                        fillColumn(matrix, col, lagWifiSimilarityAlt(hmmFeature.timeLags[l]), true);
                        if (l < hmmFeature.timeLags.length - 1) {
                            col++;
                        }
                    }
                    break;
                case SMOOTHED_DISTANCE:
                    for (int l = 0; l < hmmFeature.timeLags.length; l++) {
                        fillColumn(matrix, col, smoothedSpeedsAtLag(hmmFeature.timeLags[l]), false);
                        if (l < hmmFeature.timeLags.length - 1) {
                            col++;
                        }
                    }
                    break;
                case RAW_DISTANCE:
                    for (int l = 0; l < hmmFeature.timeLags.length; l++) {
                        fillColumn(matrix, col, speedsAtLag(hmmFeature.timeLags[l]), false);
                        if (l < hmmFeature.timeLags.length - 1) {
                            col++;
                        }
                    }
                    break;
                case WIFI_DISTANCE:
                    for (int l = 0; l < hmmFeature.timeLags.length; l++) {
                        fillColumn(matrix, col, lagWifiDistance(hmmFeature.timeLags[l]), true);
                        if (l < hmmFeature.timeLags.length - 1) {
                            col++;
                        }
                    }
                    break;
                // An unrecognised feature type writes NaN into one column, which logLikelihood
                // ignores. Only one column is advanced, whatever the feature's size.
                default:
                    for (int i = 0; i < matrix.numRows(); i++) {
                        matrix.set(i, col, Double.NaN);
                    }
            }
            col++;
        }

        return matrix;
    }

    /**
     * With shift, featureVector[i+1] goes to row i. This drops the first value, which belongs to
     * the first entry and has no predecessor. Without shift, values go in from row 0. For example,
     * a 10-entry window gives a 9-row matrix, and a shifted 10-value series fills rows 0 to 8.
     */
    private static void fillColumn(SimpleMatrix m, int col, List<Double> featureVector, boolean shift) {
        for (int i = 0, shiftIdx = shift ? 1 : 0; i < featureVector.size() - shiftIdx; i++) {
            m.set(i, col, featureVector.get(i + shiftIdx));
        }
    }

    /**
     * Encodes one row per entry. A missing motion reading becomes "unknown", and
     * categoricalStateMap translates the state name into a category. The column whose categorical
     * state matches it, ignoring case, gets 1. A name absent from the map yields null, which
     * equalsIgnoreCase never matches, so that row stays all zeros.
     */
    private SimpleMatrix buildCategoricalMatrix(HmmJsonModel.HmmFeature hmmFeature) {
        List<String> categoricalObservations = ListUtils.map(window, new Func1<SpeedStopStrategy.WindowEntry, String>() {
            @Override
            public String call(SpeedStopStrategy.WindowEntry windowEntry) {
                return windowEntry.motionReading == null ? "unknown" : windowEntry.motionReading.getStateName();
            }
        });
        SimpleMatrix m = new SimpleMatrix(window.size(), hmmFeature.size);
        for (int i = 0; i < window.size(); i++) {
            String observation = categoricalObservations.get(i);
            for (int ci = 0; ci < hmmFeature.size; ci++) {
                String category = hmmFeature.categoricalStateMap.get(observation);
                if (hmmFeature.categoricalStates.get(ci).equalsIgnoreCase(category)) {
                    m.set(i, ci, 1d); // Set column to true
                } else {
                    m.set(i, ci, 0d);
                }
            }
        }
        return m;
    }

    /**
     * Runs two exponential filters over the coordinates. The first filters raw positions with
     * lagTau, and the second filters those results with locationLag. The speed for each step is
     * the distance between the two filtered points divided by locationLag. The first location
     * seeds both filters and yields 0, giving one value per location, which is why the caller
     * writes this series shifted.
     */
    private List<Double> filteredLagSpeeds(double locationLag, double lagTau) {
        List<Double> filteredLagSpeeds = new ArrayList<>(locations.size());
        FoursquareLocation filteredLagLoc = null;
        FoursquareLocation lastRawLoc = null;
        for (FoursquareLocation location : locations) {
            if (lastRawLoc != null) {
                double rawLat = KinematicsUtils.exponentialFilter(lastRawLoc.getLat(), TimeUtils.timestampMillis(lastRawLoc), location.getLat(), TimeUtils.timestampMillis(location), lagTau);
                double rawLng = KinematicsUtils.exponentialFilter(lastRawLoc.getLng(), TimeUtils.timestampMillis(lastRawLoc), location.getLng(), TimeUtils.timestampMillis(location), lagTau);

                double filteredLat = KinematicsUtils.exponentialFilter(filteredLagLoc.getLat(), TimeUtils.timestampMillis(filteredLagLoc), rawLat, TimeUtils.timestampMillis(location), locationLag);
                double filteredLng = KinematicsUtils.exponentialFilter(filteredLagLoc.getLng(), TimeUtils.timestampMillis(filteredLagLoc), rawLng, TimeUtils.timestampMillis(location), locationLag);
                // Both filtered points take the current fix's timestamps, so the next step's
                // filters measure elapsed time from this fix.
                lastRawLoc = new FoursquareLocation(rawLat, rawLng, location.getTime(), location.getElapsedRealtimeNanos());
                filteredLagLoc = new FoursquareLocation(filteredLat, filteredLng, location.getTime(), location.getElapsedRealtimeNanos());

                filteredLagSpeeds.add(com.foursquare.internal.util.GeoDistance.distanceBetween(lastRawLoc, filteredLagLoc) / locationLag);
            } else {
                filteredLagLoc = lastRawLoc = location;
                filteredLagSpeeds.add(0d);
            }
        }
        return filteredLagSpeeds;
    }

    private List<Double> speedsAtLag(double lagTau) {
        return windowSpeeds(locations, lagTau);
    }

    private List<Double> smoothedSpeedsAtLag(double lagTau) {
        return windowSpeeds(smoothLocations(locations), lagTau);
    }

    // Keeps the first two points and smooths each later point using the two points before it
    private static List<FoursquareLocation> smoothLocations(List<FoursquareLocation> locations) {
        // With fewer than three points there is nothing to smooth, and the input list itself is
        // returned.
        if (locations.size() < 3) {
            return locations;
        }
        List<FoursquareLocation> smoothedLocations = new ArrayList<>(locations.size());

        FoursquareLocation lastFsq = null;
        FoursquareLocation fsqLoc = null;
        for (FoursquareLocation location : locations) {
            if (lastFsq == null) {
                lastFsq = location;
                smoothedLocations.add(location);
                continue;
            }

            if (fsqLoc == null) {
                fsqLoc = location;
                smoothedLocations.add(location);
                continue;
            }
            // Smoothing uses the original two earlier points, not their smoothed versions.
            smoothedLocations.add(KinematicsUtils.smooth(lastFsq, fsqLoc, location));
            lastFsq = fsqLoc;
            fsqLoc = location;
        }

        return smoothedLocations;
    }

    /**
     * For each entry, scans the earlier entries kept in wifiWindow. Those strictly older and
     * within lagTau whole seconds stay, and the last one kept, being the latest added, becomes the
     * comparison entry. Entries outside that range are removed for good. For example, with lagTau
     * 120 and entries at 0, 60 and 150 s, the entry at 150 drops the 0 s entry and compares with
     * the 60 s entry. Seconds are truncated, so a 120.9 s gap counts as 120.
     */
    private List<Double> lagWifiSimilarity(double lagTau) {
        List<SpeedStopStrategy.WindowEntry> wifiWindow = new LinkedList<>();
        List<Double> wifiSimilarities = new ArrayList<>();
        for (SpeedStopStrategy.WindowEntry currentEntry : window) {
            SpeedStopStrategy.WindowEntry mostRecentLoc = null;
            ListIterator<SpeedStopStrategy.WindowEntry> wifiWindowIterator = wifiWindow.listIterator();
            while (wifiWindowIterator.hasNext()) {
                SpeedStopStrategy.WindowEntry w = wifiWindowIterator.next();
                long t2 = TimeUtils.timestampMillis(currentEntry.location) - TimeUtils.timestampMillis(w.location);
                long tdiff = TimeUnit.MILLISECONDS.toSeconds(t2);
                if (t2 > 0 && tdiff <= lagTau) {
                    mostRecentLoc = w;
                } else {
                    // We have too many historical wifi locations, clean them up before the next iteration.
                    wifiWindowIterator.remove();
                }
            }

            if (mostRecentLoc == null) {
                // No earlier entry lies within the lag, so this entry's value is NaN and the
                // likelihood skips it.
                wifiSimilarities.add(Double.NaN);
            } else {
                Double minDistance = WifiUtils.numNetworks(currentEntry.wifiAccessPoints, mostRecentLoc.wifiAccessPoints);
                wifiSimilarities.add(minDistance);
            }
            wifiWindow.add(currentEntry);
        }
        return wifiSimilarities;
    }

    /**
     * Uses the same lag window as lagWifiSimilarity, but scores the pair with the percentage of
     * networks they share.
     */
    private List<Double> lagWifiSimilarityAlt(double lagTau) {
        List<SpeedStopStrategy.WindowEntry> wifiWindow = new LinkedList<>();
        List<Double> wifiSimilarities = new ArrayList<>();
        for (SpeedStopStrategy.WindowEntry currentEntry : window) {
            SpeedStopStrategy.WindowEntry mostRecentLoc = null;
            ListIterator<SpeedStopStrategy.WindowEntry> wifiWindowIterator = wifiWindow.listIterator();
            while (wifiWindowIterator.hasNext()) {
                SpeedStopStrategy.WindowEntry w = wifiWindowIterator.next();
                long t2 = TimeUtils.timestampMillis(currentEntry.location) - TimeUtils.timestampMillis(w.location);
                long tdiff = TimeUnit.MILLISECONDS.toSeconds(t2);
                if (t2 > 0 && tdiff <= lagTau) {
                    mostRecentLoc = w;
                } else {
                    // We have too many historical wifi locations, clean them up before the next iteration.
                    wifiWindowIterator.remove();
                }
            }

            if (mostRecentLoc == null) {
                wifiSimilarities.add(Double.NaN);
            } else {
                Double minDistance = WifiUtils.pctNetworksSame(currentEntry.wifiAccessPoints, mostRecentLoc.wifiAccessPoints);
                wifiSimilarities.add(minDistance);
            }
            wifiWindow.add(currentEntry);
        }
        return wifiSimilarities;
    }

    /**
     * Uses the same lag window and gives one distance per entry, NaN when no earlier entry is in
     * range.
     */
    private List<Double> lagWifiDistance(double lagTau) {
        List<SpeedStopStrategy.WindowEntry> wifiWindow = new LinkedList<>();
        List<Double> wifiDistances = new ArrayList<>();

        for (SpeedStopStrategy.WindowEntry currentEntry : window) {
            SpeedStopStrategy.WindowEntry mostRecentLoc = null;
            ListIterator<SpeedStopStrategy.WindowEntry> wifiWindowIterator = wifiWindow.listIterator();
            while (wifiWindowIterator.hasNext()) {
                SpeedStopStrategy.WindowEntry w = wifiWindowIterator.next();
                long t2 = TimeUtils.timestampMillis(currentEntry.location) - TimeUtils.timestampMillis(w.location);
                long tdiff = TimeUnit.MILLISECONDS.toSeconds(t2);
                if (t2 > 0 && tdiff <= lagTau) {
                    mostRecentLoc = w;
                } else {
                    // We have too many historical wifi locations, clean them up before the next iteration.
                    wifiWindowIterator.remove();
                }
            }

            if (mostRecentLoc == null) {
                wifiDistances.add(Double.NaN);
            } else if (ListUtils.isEmpty(currentEntry.wifiAccessPoints) || ListUtils.isEmpty(mostRecentLoc.wifiAccessPoints)) {
                wifiDistances.add(com.foursquare.internal.util.GeoDistance.distanceBetween(currentEntry.location, mostRecentLoc.location));
            } else {
                // With shared access points, the result starts at ten times the geographic
                // distance and is lowered to the smallest sum of both sides' estimated distances
                // to one shared point. For example, 5 m apart gives 50, and a shared point
                // estimated at 20 and 15 brings it down to 35.
                final double pseudoDistance = 10d;
                ArrayList<WifiUtils.WifiAccessPoint> min = new ArrayList<>(currentEntry.wifiAccessPoints);
                min.retainAll(mostRecentLoc.wifiAccessPoints);
                if (min.size() == 0) {
                    wifiDistances.add(com.foursquare.internal.util.GeoDistance.distanceBetween(currentEntry.location, mostRecentLoc.location));
                } else {
                    double distanceBetweenLocations = pseudoDistance * com.foursquare.internal.util.GeoDistance.distanceBetween(currentEntry.location, mostRecentLoc.location);
                    List<WifiUtils.WifiAccessPoint> macAddresses = mostRecentLoc.wifiAccessPoints;
                    for (WifiUtils.WifiAccessPoint currentMacAddress : min) {
                        // retainAll and indexOf both match elements with equals, so every point in
                        // min is found in the earlier scan.
                        WifiUtils.WifiAccessPoint macAddress2 = macAddresses.get(macAddresses.indexOf(currentMacAddress));

                        double dbDiff1 = WifiUtils.estimateDistance(currentMacAddress);
                        double dbDiff2 = WifiUtils.estimateDistance(macAddress2);
                        double estimatedDistance = dbDiff1 + dbDiff2;
                        distanceBetweenLocations = Math.min(distanceBetweenLocations, estimatedDistance);
                    }

                    wifiDistances.add(distanceBetweenLocations);
                }
            }
            wifiWindow.add(currentEntry);
        }
        return wifiDistances;
    }

    /**
     * For each location, the predicate marks earlier locations that are at most tauHalfSeconds old
     * in whole seconds. A location taken from windowBounds.first gives a plain distance. The last
     * one in windowBounds.second gives a distance scaled by tauHalfSeconds over the elapsed
     * seconds. For example, with tau 60, a fix 300 m away and 120 s earlier gives 300·60/120 =
     * 150. The first location has no earlier points and adds no value, so this series is written
     * unshifted.
     */
    private static List<Double> windowSpeeds(List<FoursquareLocation> locations, double tauHalfSeconds) {
        List<FoursquareLocation> locationWindow = new ArrayList<>();
        List<Double> speeds = new ArrayList<>();

        for (final FoursquareLocation currentLoc : locations) {
            Pair<List<FoursquareLocation>, List<FoursquareLocation>> windowBounds = ListUtils.partition(locationWindow, new Func1<FoursquareLocation, Boolean>() {
                @Override
                public final Boolean call(FoursquareLocation otherLoc) {
                    long tdiff = TimeUnit.MILLISECONDS.toSeconds(TimeUtils.timestampMillis(currentLoc) - TimeUtils.timestampMillis(otherLoc));
                    return tdiff <= tauHalfSeconds;
                }
            });
            locationWindow.add(currentLoc);

            int numberOfSpeeds = 0;
            Double localSpeed = null;
            Double futureSpeed = null;

            if (windowBounds.first.size() > 0) {
                numberOfSpeeds++;
                FoursquareLocation loc = windowBounds.first.get(0);
                localSpeed = com.foursquare.internal.util.GeoDistance.distanceBetween(currentLoc, loc);
            }

            if (windowBounds.second.size() > 0) {
                numberOfSpeeds++;
                FoursquareLocation loc = windowBounds.second.get(windowBounds.second.size() - 1);
                double dist = com.foursquare.internal.util.GeoDistance.distanceBetween(currentLoc, loc);
                futureSpeed = dist * tauHalfSeconds / TimeUnit.MILLISECONDS.toSeconds(TimeUtils.timestampMillis(currentLoc) -
                        TimeUtils.timestampMillis(loc));
            }

            if (numberOfSpeeds == 0) {
                continue;
            }

            speeds.add(localSpeed != null ? localSpeed : futureSpeed);
        }

        return speeds;
    }

    /**
     * This extractor holds no state, so one static instance serves every window.
     */
    private static final Func1<SpeedStopStrategy.WindowEntry, FoursquareLocation> locationExtractor = new Func1<SpeedStopStrategy.WindowEntry, FoursquareLocation>() {
        @Override
        public FoursquareLocation call(SpeedStopStrategy.WindowEntry windowEntry) {
            return windowEntry.location;
        }
    };
}
