/*
 * Names the three page image resolutions, which BrochurePageView loads in declaration order.
 */
package com.taltatia.zenrorix.sio.model

/**
 * The resolution in which a brochure page image has been loaded, from the small preview to the
 * image for zooming in.
 */
enum class Quality {
    PREVIEW,
    NORMAL,
    ZOOM
}
