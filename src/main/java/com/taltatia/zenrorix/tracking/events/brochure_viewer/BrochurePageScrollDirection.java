/*
 * Names the two directions, left and right, a brochure page scrolls.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer;

public enum BrochurePageScrollDirection {

    LEFT,
    RIGHT
}
