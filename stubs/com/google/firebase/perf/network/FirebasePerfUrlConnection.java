// Stand-in for Firebase Performance Monitoring (firebase-perf), which no registry serves: hands the
// URL connection back unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
