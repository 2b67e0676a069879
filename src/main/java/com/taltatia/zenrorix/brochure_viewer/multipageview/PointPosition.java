package com.taltatia.zenrorix.brochure_viewer.multipageview;

/**
 * Which point of an overlay or clipping rect a normalized coordinate stands for.
 */
enum PointPosition {
    TOP,
    CENTER,
    BOTTOM
}
