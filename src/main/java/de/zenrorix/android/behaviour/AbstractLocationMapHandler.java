/*
 * Contract for a map wrapper. It takes lifecycle calls, shows or hides the map, and is set up in a
 * container view with saved dialog state. It moves to the current location either by an animation
 * whose finish or cancel is reported through the nested callback, or by a direct jump.
 */
package de.zenrorix.android.behaviour;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface AbstractLocationMapHandler {

    public abstract void onResume();
    public abstract void onPause();
    public abstract void hideMap();
    public abstract void showMap();
    public abstract void onDestroy();
    public interface AbstractMapFinishAnimationCallback {
        public void onFinish();
        public void onCancel();
    }
    public abstract void moveMapToCurrentLocation(AbstractMapFinishAnimationCallback callback);
    public abstract int initMap(Context context, View mapContainer, Bundle dialogSavedInstanceState);
    public abstract void jumpMapToCurrentLocation();
}
