/*
 * Abstraction over the Apptimize SDK's static API so that callers can receive an injected
 * instance. It covers event tracking, user attributes, pilot targeting, user id, feature flags,
 * setup, an experiment-run listener and a one-shot experiments-loaded signal.
 */
package com.taltatia.zenrorix.tracking.platforms.apptimize;

import android.content.Context;

import com.apptimize.ApptimizeOptions;
import com.taltatia.zenrorix.abtest.ApptimizeExperimentsLoadedListener;
import com.taltatia.zenrorix.abtest.ApptimizeRunningExperimentsListener;

public interface ApptimizeWrapper {
    void track(String eventName);

    void setUserAttribute(String key, String value);

    void setUserAttribute(String key, int value);

    void setPilotTargetingId(String pilotTargetingId);

    String getUserId();

    boolean isFeatureFlagOn(String key);

    void setup(Context context, String key, ApptimizeOptions apptimizeOptions);

    void setOnExperimentRunListener(
            ApptimizeRunningExperimentsListener apptimizeRunningExperimentsListener);

    /**
     * In ApptimizeWrapperImpl, a listener added after experiments have loaded is called at once on
     * the calling thread instead of being queued.
     */
    void addOnExperimentsLoadedListener(
            ApptimizeExperimentsLoadedListener apptimizeRunningExperimentsLoadedListener);

    boolean areExperimentsLoaded();
}
