/*
 * Stand-in for the Apptimize SDK (not on Maven Central): what Apptimize.getTestInfo tells of one test.
 */
package com.apptimize;

public interface ApptimizeTestInfo {
    String getTestName();

    String getEnrolledVariantName();
}
