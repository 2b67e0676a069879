/*
 * Lists the brochure viewer actions that can be tracked, each paired with a fixed string kept in
 * eventValue.
 */
package com.taltatia.zenrorix.tracking.platforms.viewtracking

enum class ViewTrackingEvent(val eventValue: String) {
    ENTER_VIEW("statEnterView"),
    PAGE_TURN("statPageTurn"),
    ZOOM_IN("statZoomIn"),
    ZOOM_OUT("statZoomOut"),
    EXIT_VIEW("statExitView"),
    PRODUCT_CLICK("statProductClick"),
    PRODUCT_CLICK_OUT("statProductClickOut")
}
