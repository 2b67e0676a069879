/*
 * Event for opening a brochure view with entry page, source, location and placement data, plus an
 * optional, weakly held string callback.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

import java.lang.ref.WeakReference

import kotlin.Unit

class BrochureViewStart(
    brochureId: Long,
    val enterPage: Int,
    val source: String,
    val pageType: String,
    val publisherName:String,
    val latitude: Double,
    val longitude: Double,
    val campaignChannel: String?,
    val shelfPosition: String?,
    callback: ((String) -> Unit)? = null
) : BrochureTrackingEvent(brochureId) {

    override fun getType(): Int = 133

    /**
     * get() returns null when no callback was passed or the lambda has been garbage-collected.
     */
    val callback: WeakReference<((String) -> Unit)?> = WeakReference(callback)
}
