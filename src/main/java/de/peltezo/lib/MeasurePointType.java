/*
 * Four constants with no fields; renaming one changes the value sent.
 */
package de.peltezo.lib;

/**
 * What the user did with the survey invitation; the name is sent as measureEventType.
 */
public enum MeasurePointType {
    SHOW,
    PARTICIPATE,
    DOES_NOT_PARTICIPATE,
    OPT_OUT
}
