/*
 * Stand-in for the AppNexus SDK (not on Maven Central): serves no ads.
 */
package com.appnexus.opensdk;

/** Why an ad request failed. */
public enum ResultCode {
    /** The request went out and no ad came back. */
    UNABLE_TO_FILL
}
