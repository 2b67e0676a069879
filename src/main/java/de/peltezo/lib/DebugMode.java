/*
 * Holds only the two constants ON and OFF, with no fields.
 */
package de.peltezo.lib;

/**
 * Whether the library writes its log lines (see IRLogger).
 */
public enum DebugMode {
    ON,
    OFF
}
