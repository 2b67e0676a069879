/*
 * Contract for a map component that a host drives. initMap attaches the map to a container view
 * and returns an int, showMap and hideMap toggle it, and onPause, onResume and onDestroy follow
 * the host's lifecycle. jumpMapToCurrentLocation takes no callback, while moveMapToCurrentLocation
 * reports onFinish or onCancel through AbstractMapFinishAnimationCallback.
 */
package com.taltatia.zenrorix.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Abstract map handler providing simple methods to control a map
 */
public interface AbstractLocationMapHandler {

    void jumpMapToCurrentLocation();

    void moveMapToCurrentLocation(AbstractMapFinishAnimationCallback callback);

    void hideMap();

    void showMap();

    int initMap(Context context, View mapFragmentContainerView, Bundle savedInstanceState);

    void onPause();

    void onResume();

    void onDestroy();

    interface AbstractMapFinishAnimationCallback {

        void onFinish();

        void onCancel();
    }
}
