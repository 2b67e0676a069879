/*
 * Three constants naming viewer actions; the enum has no fields or behaviour of its own.
 */
package com.taltatia.zenrorix.brochure_viewer;

public enum ViewerActivityAction {
    CLIP_ALL, BACK_PRESS, AGGREGATE_OVERLAYS
}
