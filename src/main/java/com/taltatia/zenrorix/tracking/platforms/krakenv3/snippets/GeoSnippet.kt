/*
 * Holds a latitude/longitude pair under the fixed field name geo.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

data class GeoSnippet(val lat: Double, val lng: Double) : Snippet("geo")
