// Stand-in for Firebase Performance Monitoring (firebase-perf), which no registry serves: the hooks
// its build plugin puts into launcher activities. No app-start trace is sent anywhere, so they do
// nothing.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    private AppStartTrace() {
    }

    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}
