/*
 * Checked exception declared by LocationHelper.getLocationParams; its four constructors pass the
 * message and the cause straight to Exception.
 */
package com.taltatia.common.location;

public class LocationNotSetException extends Exception {

    public LocationNotSetException() {
        super();
    }

    public LocationNotSetException(String detailMessage) {
        super(detailMessage);
    }

    public LocationNotSetException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public LocationNotSetException(Throwable throwable) {
        super(throwable);
    }
}
