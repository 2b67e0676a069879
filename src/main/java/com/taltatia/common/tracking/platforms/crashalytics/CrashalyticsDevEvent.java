/*
 * Unchecked exception carrying only a message, for reporting text as an exception.
 */
package com.taltatia.common.tracking.platforms.crashalytics;

public class CrashalyticsDevEvent extends RuntimeException {

    public CrashalyticsDevEvent(String message) {
        super(message);
    }

}
