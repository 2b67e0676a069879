// Stand-in for Google Maps (play-services-maps), not served for this API level (Central has only the
// AndroidX 17.x, which has no getMap()): a plain view that holds a GoogleMap from onCreate on, and
// turns taps, long presses and drags into the map's clicks and camera moves. It draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private GoogleMap map;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.longPress(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                map.drag(distanceX, distanceY);
                return true;
            }
        });
    }

    /** The map exists from here on; callbacks that asked for it earlier get it from the looper. */
    public void onCreate(Bundle savedInstanceState) {
        // savedInstanceState is ignored here, so no camera comes back from the bundle, unlike the
        // Maps MapView, which restores its state from it.
        if (map == null) {
            map = new GoogleMap(this);
            for (OnMapReadyCallback callback : waiting) {
                getMapAsync(callback);
            }
            waiting.clear();
        }
    }

    /** Null until onCreate. */
    public GoogleMap getMap() {
        return map;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            final GoogleMap ready = map;
            mainHandler.post(() -> callback.onMapReady(ready));
        }
    }

    /** Nothing runs in the background, so resume, pause, low memory and destroy have nothing to do. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map != null && isEnabled() ? gestures.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
