/*
 * Contract for a tracker that creates `KrakenEvent` objects by name and sends them with optional
 * completion callbacks. It also exposes the snippet objects and a brochure viewer tracker that
 * callers use alongside it.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3

import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.AppSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.DeviceSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.UserSessionSnippet
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTracker

interface KrakenV3Tracker {
    fun createEvent(eventName: String): KrakenEvent
    /**
     * Both callbacks default to null, so callers may pass neither, either or both.
     */
    fun logEvent(event: KrakenEvent,
                 onSuccess: (() -> Unit)? = null,
                 onFailure: (() -> Unit)? = null,
    )
    val defaultGeoOverrideSnippet: GeoOverrideSnippet
    val geoSnippet: GeoSnippet
    val deviceSnippet: DeviceSnippet
    val appSnippet: AppSnippet
    val userSessionSnippet: UserSessionSnippet
    val brochureViewerTracker: BrochureViewerTracker
}
