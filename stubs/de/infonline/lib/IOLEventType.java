/*
 * Stand-in for the INFOnline measurement library (not on Maven Central): the kinds of events it counts.
 */
package de.infonline.lib;

/**
 * Only one constant; the library's enum has many more.
 */
public enum IOLEventType {
    ViewAppeared
}
