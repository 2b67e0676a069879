// Stand-in for Firebase Performance Monitoring (firebase-perf), which no registry serves. Nothing
// is measured for a server: traces keep their times on the device; the collection switch is kept.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    private volatile boolean collectionEnabled = true;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        collectionEnabled = enable;
    }
}
