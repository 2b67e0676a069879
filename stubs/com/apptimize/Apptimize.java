/*
 * Stand-in for the Apptimize SDK (not on Maven Central). There is no experiment server, so no experiment
 * ever runs: tests answer their defaults, feature flags are off, and user attributes and tracked events
 * stay in memory.
 */
package com.apptimize;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Apptimize {

    /** Told when the user takes part in an experiment's variant. */
    public interface OnExperimentRunListener {
        void onExperimentRun(String experimentName, String variantName, boolean firstRun);
    }

    /** Told each time the SDK has processed the experiments it knows of. */
    public interface OnExperimentsProcessedListener {
        void onExperimentsProcessed();
    }

    private static final List<OnExperimentsProcessedListener> processedListeners = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> userAttributes = new HashMap<>();
    private static final List<String> trackedEvents = new ArrayList<>();
    private static volatile OnExperimentRunListener experimentRunListener;
    private static volatile boolean setUp;
    private static String userId;
    private static String pilotTargetingId;

    private Apptimize() {
    }

    /**
     * Starts the SDK. With no experiment server there are no experiments to fetch: processing the empty
     * set is done at once, and the processed listeners are told so.
     */
    public static void setup(Context context, String appKey, ApptimizeOptions options) {
        // The app key and options are ignored in this stub; the real SDK uses the key to fetch its
        // experiments.
        setUp = true;
        for (OnExperimentsProcessedListener listener : processedListeners) {
            listener.onExperimentsProcessed();
        }
    }

    public static void addOnExperimentsProcessedListener(OnExperimentsProcessedListener listener) {
        processedListeners.add(listener);
    }

    public static void removeOnExperimentsProcessedListener(OnExperimentsProcessedListener listener) {
        processedListeners.remove(listener);
    }

    /** Kept for the runs of experiments; as none runs, it is never called. */
    public static void setOnExperimentRunListener(OnExperimentRunListener listener) {
        experimentRunListener = listener;
    }

    /** The variant of a string test: with no test running, the default. */
    public static String stringForTest(String testName, String defaultValue) {
        return defaultValue;
    }

    /** No feature flag is on without a server that turns it on. */
    public static boolean isFeatureFlagOn(String flagName) {
        return false;
    }

    /** The tests the user is enrolled in: null before setup, then none. */
    public static Map<String, ApptimizeTestInfo> getTestInfo() {
        return setUp ? Collections.<String, ApptimizeTestInfo>emptyMap() : null;
    }

    /** The id this installation's user is known by, made on first use. */
    public static synchronized String getUserId() {
        if (userId == null) {
            userId = UUID.randomUUID().toString();
        }
        return userId;
    }

    public static synchronized void setPilotTargetingId(String id) {
        pilotTargetingId = id;
    }

    public static synchronized void setUserAttribute(String key, String value) {
        userAttributes.put(key, value);
    }

    public static synchronized void setUserAttribute(String key, int value) {
        userAttributes.put(key, value);
    }

    /** Records that a goal event happened. */
    public static synchronized void track(String eventName) {
        trackedEvents.add(eventName);
    }

    /** Records that a metric was reached; kept like a tracked event. */
    public static synchronized void metricAchieved(String metricName) {
        trackedEvents.add(metricName);
    }
}
