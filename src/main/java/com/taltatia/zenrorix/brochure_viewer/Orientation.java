/*
 * Two plain orientation constants, PORTRAIT and LANDSCAPE, with no extra data.
 */
package com.taltatia.zenrorix.brochure_viewer;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
