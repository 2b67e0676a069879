/*
 * Stand-in for an internal type of the Apptimize SDK (not on Maven Central), read by the in-tree
 * StyleUpdateListener: a pending style update, with its version, for one owner.
 */
package com.apptimize;

import java.util.Map;

class StyleUpdateTask {
    final StyleManager owner;
    final String styleVersion;
    final Map<String, Object> styles;

    StyleUpdateTask(StyleManager owner, String styleVersion, Map<String, Object> styles) {
        this.owner = owner;
        this.styleVersion = styleVersion;
        this.styles = styles;
    }
}
