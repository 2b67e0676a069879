/*
 * Works out the coordinates for a GeoSnippet on each call, falling back to a snippet built once
 * from string resources.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers

import android.content.Context
import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.common.location.LocationHelper
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoSnippet
import com.velmenix.android.R
import javax.inject.Inject

/**
 * Returns a GeoSnippet that will give the users current coordinates back,
 * or the default coordinates when no location is known
 */
@ApplicationScope
class GeoSnippetProvider @Inject constructor(context: Context, private val locationProvider: LocationHelper) : SnippetProvider<GeoSnippet> {

    /**
     * Built at construction from default_lat and default_lng; a resource that does not parse as a
     * number makes Double.valueOf throw, so construction fails.
     */
    val defaultGeoSnippet: GeoSnippet = GeoSnippet(
            java.lang.Double.valueOf(context.getString(R.string.default_lat)),
            java.lang.Double.valueOf(context.getString(R.string.default_lng)))

    override fun getSnippet(): GeoSnippet {
        locationProvider.userLocation?.let {
            val lat = it.latitude

            // A known location without a latitude still yields the default snippet; longitude is
            // not checked.
            if (lat != null) {
                return GeoSnippet(lat, it.longitude)
            }
        }

        return defaultGeoSnippet
    }

}
