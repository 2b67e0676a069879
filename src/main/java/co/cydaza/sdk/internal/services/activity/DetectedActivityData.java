package co.cydaza.sdk.internal.services.activity;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

/**
 * The most likely activity of one activity recognition result, with the time it was detected.
 */
public final class DetectedActivityData {
    public final DetectedActivity mostLikelyActivity;
    public final long time;

    public DetectedActivityData(DetectedActivity mostLikelyActivity, long time) {
        this.mostLikelyActivity = mostLikelyActivity;
        this.time = time;
    }

    public static DetectedActivityData from(ActivityRecognitionResult result) {
        return new DetectedActivityData(result.getMostProbableActivity(), result.getTime());
    }
}
