/*
 * Decides whether the device is stopped or moving by running a forward HMM pass over a sliding
 * window of at most ten entries. update appends each fix with its Wi-Fi scan and motion reading.
 * It first inserts one interpolated fix per missing whole minute. Once three entries exist, it
 * builds features with SpeedFilterModel and computes log-alpha, keeping the last pass in
 * previousLogAlpha for the next call. The most likely state at the newest step sets the motion
 * state. The window, previous log-alpha and state are serialized with Gson in schedule, while the
 * model is transient and taken from the StrategyState at the start of each update.
 */
package com.foursquare.pilgrim;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.foursquare.api.FoursquareLocation;
import com.foursquare.internal.core.ComponentFactory;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.ejml.simple.SimpleMatrix;

final class SpeedStopStrategy extends BaseSpeedStrategy {
    private static final String TAG = SpeedStopStrategy.class.getSimpleName();
    private static final int MAX_SIZE = 10;

    /**
     * Gson skips transient fields, so this is replaced at the start of every update, and
     * computeLogAlpha depends on that having happened.
     */
    private transient HmmModel model = new HmmModel();

    @SerializedName("locationWindow")
    private List<WindowEntry> locationWindow = new ArrayList<>();

    @SerializedName("previousLogAlpha")
    private SimpleMatrix previousLogAlpha;

    @SerializedName("currentMotionState")
    private MotionState currentMotionState = MotionState.UNKNOWN;

    @Override
    final void schedule(Context context) {
        WakeupScheduler.save(context, ComponentFactory.toJson(this));
    }

    @Override
    final void update(FoursquareLocation fsqL, MotionReadings.MotionReading motionReading, List<ScanResult> wifiLocations, StrategyState state) {
        model = state.getHmmModel();

        if (this.locationWindow.size() > 0) {
            WindowEntry lastWindow = this.locationWindow.get(this.locationWindow.size() - 1);
            long timediff = TimeUtils.timestampMillis(fsqL) - TimeUtils.timestampMillis(lastWindow.location);
            // Whole minutes between the last entry and the new fix, truncated, so a 150 s gap
            // gives 2.
            long minDiff = TimeUnit.MILLISECONDS.toSeconds(timediff) / 60;
            long millisInMinute = TimeUnit.SECONDS.toMillis(TimeUnit.MINUTES.toSeconds(1));

            // Fill in minute space between location readings
            if (minDiff > 1) {
                    // For minDiff 3, this builds points at one third and two thirds of the lat/lng
                    // span, one and two minutes after the last entry. Each point is one minute
                    // from its predecessor, so feeding it back through update triggers no further
                    // filling.
                    List<FoursquareLocation> gapLocations = new ArrayList<>((int) minDiff);
                    double lat1 = lastWindow.location.getLat();
                    double lng1 = lastWindow.location.getLng();
                    long time1 = lastWindow.location.getTime();

                    long elapsedNs1 = lastWindow.location.getElapsedRealtimeNanos();

                    double lat2 = fsqL.getLat();
                    double lng2 = fsqL.getLng();

                    double latSpacing = (lat2 - lat1) / minDiff;
                    double lngSpacing = (lng2 - lng1) / minDiff;

                    for (int i = 1; i < minDiff; i++) {
                        long elapsedNInterval = millisInMinute * i;
                        long elapsedRealtimeNanos = elapsedNs1 + TimeUnit.MILLISECONDS.toNanos(elapsedNInterval);
                        gapLocations.add(new FoursquareLocation(lat1 + i * latSpacing, lng1 + i * lngSpacing, time1 + elapsedNInterval, elapsedRealtimeNanos));
                    }

                    for (FoursquareLocation gapLoc : gapLocations) {
                        // Each gap point goes through a full update with no Wi-Fi or motion
                        // reading, so it is added to the window and advances the HMM.
                        update(gapLoc, null, null, state);
                    }
            }
        }

        List<WifiUtils.WifiAccessPoint> macAddresses = ListUtils.map(wifiLocations, scanResultMapper);
        WindowEntry windowEntry = new WindowEntry(fsqL, macAddresses, motionReading);
        this.locationWindow.add(windowEntry);

        // Make sure window is within appropriate size
        if (this.locationWindow.size() > MAX_SIZE) {
            // Each call adds exactly one entry, so removing the oldest one keeps the window at
            // MAX_SIZE.
            this.locationWindow.remove(0);
        }

        // Need at least 3 locations in the window
        if (locationWindow.size() < 3) {
            return;
        }

        SpeedFilterModel filterModel = new SpeedFilterModel(this.locationWindow);
        SimpleMatrix featureMatrix = filterModel.buildFeatureMatrix(model);
        // This counts rows, meaning steps in the window, not feature columns.
        int numFeatures = featureMatrix.numRows();
        SimpleMatrix logAlpha = computeLogAlpha(featureMatrix);

        List<Integer> states = new ArrayList<>();
        for (int i = 0; i < numFeatures; i++) {
            // argMax of each log-alpha row picks the most likely state at that step, and only the
            // last step's state is used below.
            states.add(KinematicsUtils.argMax(logAlpha.extractVector(true, i).getMatrix()));
        }

        // Stored so the next call's first row continues from this window's last row.
        this.previousLogAlpha = logAlpha;

        if (states.size() > 0) {
            int motionState = states.get(states.size() - 1);
            // States 0 and 1 map to STOPPED, states 2 and 3 map to MOVING, and any other index
            // maps to UNKNOWN.
            switch (motionState) {
                case 0:
                case 1:
                    this.currentMotionState = MotionState.STOPPED;
                    break;
                case 2:
                case 3:
                    this.currentMotionState = MotionState.MOVING;
                    break;
                default:
                    this.currentMotionState = MotionState.UNKNOWN;
            }
        }
    }

    @Override
    final boolean isInOrder(FoursquareLocation fsqL) {
        if (fsqL == null) {
            return false;
        }

        FoursquareLocation lastLoc = locationWindow.size() > 0 ? locationWindow.get(locationWindow.size() - 1).location : null;
        // An empty window accepts any fix, and a fix with the same timestamp as the last entry
        // counts as in order.
        return lastLoc == null ? true : TimeUtils.timestampMillis(fsqL) >= TimeUtils.timestampMillis(lastLoc);
    }

    @Override
    final FoursquareLocation getLastLocation() {
        // Callers must make sure the window is non-empty; on an empty list, get throws.
        return locationWindow.get(locationWindow.size() - 1).location;
    }

    @Override
    final String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("HMM Stop Detect:\n");
        sb.append("Motion State: ").append(getMotionState()).append("\n");
        sb.append("Location Window Size: ").append(locationWindow.size()).append("\n");
        return sb.toString();
    }

    @Override
    final double getSpeed() {
        // This strategy reports a motion state only and gives 0 for speed.
        return 0;
    }

    @Override
    final MotionState getMotionState() {
        return currentMotionState;
    }

    /**
     * Runs the forward recursion in log space. Each cell is the state's log-likelihood plus the
     * aggregated sum of row j of logTransitions and the previous step's alpha row. The first row
     * starts from logInitial when there is no earlier pass, otherwise from the last row of
     * previousLogAlpha.
     */
    private SimpleMatrix computeLogAlpha(SimpleMatrix observations) {
        SimpleMatrix logAlpha = new SimpleMatrix(observations.numRows(), model.likelihoods.size());
        logAlpha.zero();

        for (int i = 0; i < observations.numRows(); i++) {
            final SimpleMatrix observation = observations.extractVector(true, i);
            List<Double> lls = ListUtils.map(model.likelihoods, new Func1<HmmModel.LikelihoodModel, Double>() {
                @Override
                public Double call(HmmModel.LikelihoodModel likelihood) {
                    double ll = likelihood.logLikelihood(observation);
                    return ll;
                }
            });

            // Calculate log alpha
            for (int j = 0; j < model.likelihoods.size(); j++) {
                double ll = lls.get(j);
                if (i == 0) {
                    // If a previous state exists, continue from it
                    if (this.previousLogAlpha == null) {
                        logAlpha.set(i, j, ll + model.logInitial.get(0, j));
                    } else {
                        SimpleMatrix last_alpha =
                                previousLogAlpha.extractVector(true, previousLogAlpha.numRows() - 1);
                        SimpleMatrix col_trans = model.logTransitions.extractVector(true, j);
                        SimpleMatrix new_alpha = col_trans.plus(last_alpha);
                        logAlpha.set(i, j, ll + KinematicsUtils.aggregateLogProbabilities(new_alpha));
                    }
                } else {
                    SimpleMatrix col_trans = model.logTransitions.extractVector(true, j);
                    SimpleMatrix row_alpha = logAlpha.extractVector(true, i - 1);
                    SimpleMatrix new_alpha = col_trans.plus(row_alpha);

                    logAlpha.set(i, j, ll + KinematicsUtils.aggregateLogProbabilities(new_alpha));
                }
            }
        }

        return logAlpha;
    }

    /**
     * Serialized names here must stay stable, because saved state is read back through them.
     */
    static class WindowEntry {
        @SerializedName("location")
        FoursquareLocation location;

        @SerializedName("wifiMacAddresses")
        List<WifiUtils.WifiAccessPoint> wifiAccessPoints;

        @SerializedName("motionReading")
        MotionReadings.MotionReading motionReading;

        WindowEntry(FoursquareLocation location, List<WifiUtils.WifiAccessPoint> wifiAccessPoints, MotionReadings.MotionReading motionReading) {
            this.location = location;
            this.wifiAccessPoints = wifiAccessPoints;
            this.motionReading = motionReading;
        }
    }

    /**
     * Marked transient so Gson skips it. It copies the BSSID, frequency and signal level from each
     * scan result.
     */
    private transient final Func1<ScanResult, WifiUtils.WifiAccessPoint> scanResultMapper = new Func1<ScanResult, WifiUtils.WifiAccessPoint>() {
        @Override
        public WifiUtils.WifiAccessPoint call(ScanResult scanResult) {
            WifiUtils.WifiAccessPoint wifiAccessPoint = new WifiUtils.WifiAccessPoint();
            wifiAccessPoint.bssid = scanResult.BSSID;
            wifiAccessPoint.frequency = scanResult.frequency;
            wifiAccessPoint.level = scanResult.level;
            return wifiAccessPoint;
        }
    };
}
