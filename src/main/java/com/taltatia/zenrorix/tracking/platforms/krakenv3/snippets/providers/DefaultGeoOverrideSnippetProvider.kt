/*
 * Supplies a GeoOverrideSnippet with the user's current coordinates when the location helper knows
 * a latitude, and otherwise falls back to coordinates read from the default_lat and default_lng
 * string resources.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers

import android.content.Context
import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.common.location.LocationHelper
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet
import com.velmenix.android.R
import javax.inject.Inject

@ApplicationScope
class DefaultGeoOverrideSnippetProvider @Inject constructor(context: Context, private val locationProvider: LocationHelper) : SnippetProvider<GeoOverrideSnippet> {

    /**
     * Parsed once at construction; if either resource is not a valid number, Double.valueOf throws
     * and the provider cannot be created.
     */
    val defaultGeoOverrideSnippet: GeoOverrideSnippet = GeoOverrideSnippet(
            java.lang.Double.valueOf(context.getString(R.string.default_lat)),
            java.lang.Double.valueOf(context.getString(R.string.default_lng)))

    override fun getSnippet(): GeoOverrideSnippet {
        locationProvider.userLocation?.let {
            val lat = it.latitude
            if (lat != null) {
                return GeoOverrideSnippet(lat, it.longitude)
            }
        }

        return defaultGeoOverrideSnippet
    }
}
