package com.taltatia.zenrorix.abtest;

/**
 * Constant definitions for Apptimize preferences
 */
public interface ApptimizePreferences {
    /**
     * Shared preferences property for the status of the dev mode.
     */
    String PREF_DEV_MODE_ENABLED = "dev_mode_enabled";
}
