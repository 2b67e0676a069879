/*
 * Stand-in for an internal type of the Apptimize SDK (not on Maven Central), the owner that the in-tree
 * StyleUpdateListener reaches through StyleUpdateTask: the style state and the listeners to tell.
 */
package com.apptimize;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class StyleManager {
    final StyleState state = new StyleState();
    private final List<StyleListener> listeners = new CopyOnWriteArrayList<>();

    List<StyleListener> listeners() {
        return listeners;
    }
}
