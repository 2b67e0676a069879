/*
 * Stand-in for an internal type of the Apptimize SDK (not on Maven Central), read and written by the
 * in-tree StyleUpdateListener: the styles in force and their version.
 */
package com.apptimize;

import java.util.Collections;
import java.util.Map;

class StyleState {
    private String styleVersion;
    private Map<String, Object> styles = Collections.emptyMap();

    synchronized String getStyleVersion() {
        return styleVersion;
    }

    synchronized void setStyles(Map<String, Object> styles) {
        this.styles = styles;
    }
}
