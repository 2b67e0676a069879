package com.taltatia.zenrorix.gcm.exceptions;

/**
 *  This exception should be thrown if there is no location link for the brochure in the GCM message
 */
public class BrochureLocationEmptyException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public BrochureLocationEmptyException(String message) {
        super(message);
    }
}
