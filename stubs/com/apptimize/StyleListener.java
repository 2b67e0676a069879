/*
 * Stand-in for an internal type of the Apptimize SDK (not on Maven Central), called by the in-tree
 * StyleUpdateListener: applies the current styles.
 */
package com.apptimize;

interface StyleListener {
    void apply(StyleState state);
}
