/*
 * Forwards each call to the static com.apptimize.Apptimize API and adds a one-shot loaded signal.
 * setup first registers an experiments-processed listener, then starts the SDK. When that callback
 * fires, it posts ApptimizeFinishedInitialization and sets the static experimentsLoaded flag. It
 * also runs and clears the queued listeners and unregisters itself. addOnExperimentsLoadedListener
 * runs a listener immediately once loaded, or queues it for that callback.
 */
package com.taltatia.zenrorix.tracking.platforms.apptimize;

import android.content.Context;

import com.apptimize.ApptimizeOptions;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ApptimizeExperimentsLoadedListener;
import com.taltatia.zenrorix.abtest.ApptimizeRunningExperimentsListener;
import com.taltatia.zenrorix.tracking.events.ApptimizeFinishedInitialization;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApptimizeWrapperImpl implements ApptimizeWrapper {

    public static final String OFFER_USER_ATTRIBUTE_KEY = "SIOTestParticipant";

    /**
     * Static, so it is shared by every instance and stays true once set. volatile lets the
     * unlocked reads in addOnExperimentsLoadedListener and areExperimentsLoaded see the write made
     * under the lock.
     */
    private static volatile boolean experimentsLoaded = false;

    /**
     * Serves both as the queue of pending listeners and as the monitor that guards the queue
     * together with the flag's write.
     */
    private List<ApptimizeExperimentsLoadedListener> experimentsLoadedListeners = new ArrayList<>();
    private final TrackingEventNotifier trackingEventNotifier;

    @Inject
    ApptimizeWrapperImpl(TrackingEventNotifier trackingEventNotifier){
        this.trackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void track(String eventName) {
        com.apptimize.Apptimize.track(eventName);
    }

    @Override
    public void setUserAttribute(String key, String value) {
        Hipster.d("Added UserAttribute-> Key: %s , value-> %s", key, value);
        com.apptimize.Apptimize.setUserAttribute(key, value);
    }

    @Override
    public void setUserAttribute(String key, int value) {
        com.apptimize.Apptimize.setUserAttribute(key, value);
    }

    @Override
    public void setPilotTargetingId(String pilotTargetingId) {
        com.apptimize.Apptimize.setPilotTargetingId(pilotTargetingId);
    }

    @Override
    public String getUserId() {
        return com.apptimize.Apptimize.getUserId();
    }

    @Override
    public boolean isFeatureFlagOn(String key) {
        return com.apptimize.Apptimize.isFeatureFlagOn(key);
    }

    @Override
    public void setup(Context context, String key, ApptimizeOptions apptimizeOptions) {
        // The listener is registered before Apptimize.setup is called, so it is already in place
        // for any processed callback that setup triggers.
        com.apptimize.Apptimize.addOnExperimentsProcessedListener(new com.apptimize.Apptimize.OnExperimentsProcessedListener() {
            @Override
            public void onExperimentsProcessed() {
                trackingEventNotifier.notifyEvent(new ApptimizeFinishedInitialization());
                Hipster.d("apptimizetest - experiments processed");
                // Setting the flag and draining the list under one lock means a concurrent add
                // either sees the flag as true or has its listener in the list to be run here.
                // Listeners run while the lock is held. Because Java monitors are reentrant, a
                // listener that calls addOnExperimentsLoadedListener on the same thread does not
                // block; it sees the flag set and runs directly.
                synchronized (experimentsLoadedListeners) {
                    experimentsLoaded = true;
                    for (ApptimizeExperimentsLoadedListener listener : experimentsLoadedListeners) {
                        listener.onExperimentsLoaded();
                    }
                    experimentsLoadedListeners.clear();
                }

                // Removing itself makes the callback fire at most once per registration.
                com.apptimize.Apptimize.removeOnExperimentsProcessedListener(this);
            }
        });

        com.apptimize.Apptimize.setup(context, key, apptimizeOptions);
    }

    @Override
    public void setOnExperimentRunListener(ApptimizeRunningExperimentsListener apptimizeRunningExperimentsListener) {
        com.apptimize.Apptimize.setOnExperimentRunListener(apptimizeRunningExperimentsListener);
    }

    @Override
    public void addOnExperimentsLoadedListener(ApptimizeExperimentsLoadedListener apptimizeRunningExperimentsLoadedListener) {
        // Lock-free fast path: once loaded, the listener runs immediately on the caller's thread.
        if (experimentsLoaded) {
            apptimizeRunningExperimentsLoadedListener.onExperimentsLoaded();
        } else {
            boolean loadedMeanwhile;
            synchronized (experimentsLoadedListeners) {
                // The flag is re-read under the lock because the callback may have set it since
                // the unlocked check. Without this, a listener added after the drain would stay
                // queued and never run.
                loadedMeanwhile = experimentsLoaded;
                if (!loadedMeanwhile) {
                    experimentsLoadedListeners.add(apptimizeRunningExperimentsLoadedListener);
                }
            }
            // Called outside the synchronized block, so listener code does not run while holding
            // the lock.
            if (loadedMeanwhile) {
                apptimizeRunningExperimentsLoadedListener.onExperimentsLoaded();
            }
        }
    }

    @Override
    public boolean areExperimentsLoaded() {
        return experimentsLoaded;
    }
}
