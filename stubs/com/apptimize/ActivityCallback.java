/*
 * Stand-in for an internal type of the Apptimize SDK (not on Maven Central), implemented by the in-tree
 * StyleUpdateListener: a step run against the activity on screen.
 */
package com.apptimize;

import android.app.Activity;

interface ActivityCallback {
    void applyStyles(Activity activity);
}
