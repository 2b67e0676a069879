/*
 * Holds what the store finder needs to draw one map marker and to describe its store or mall, and
 * exposes it through the ClusterItem and ReportWrongDataFragment.StoreInformation interfaces.
 * Title, publisher, opening hours, address and large logo are private, so other code reads them
 * only through the interface getters below. The clusteredItems list lets one marker carry other
 * markers.
 */
package com.taltatia.zenrorix.storefinder

import com.taltatia.zenrorix.favorites.Favorable
import com.taltatia.zenrorix.map.ReportWrongDataFragment
import com.taltatia.zenrorix.storefinder.clustering.ClusterItem
import com.google.android.gms.maps.model.LatLng

data class MarkerViewModel(
    val type: Type,

    val typeId: Long,

    val lat: Double,
    val lng: Double,
    val userLat: Double,
    val userLng: Double,
    private val title: String,
    val additionalInformation: String,
    val markerUrl: String,
    val markerWidth: Int,
    val markerHeight: Int,

    private val publisherName: String,
    private val openingHours: String? = null,
    val phone: String? = null,
    val distance: String,
    private val addressLine: String,


    val isHasOffers: Boolean,

    val openStatus: String,

    private val largeLogoUrl: String,
    val favorable: Favorable? = null,

    val clusteredItems: List<MarkerViewModel>,

    val isHereMapsEnabled: Boolean

) : ClusterItem, ReportWrongDataFragment.StoreInformation {

    // Unique across marker types: type name followed by the type-specific id
    val modelId: String = type.name + typeId.toString()

    /**
     * The constant name is also the prefix of modelId, so renaming a constant changes every id
     * built from it.
     */
    enum class Type {
        STORE, MALL, CLUSTER
    }

    /**
     * Returns typeId alone, so a store and a mall with the same typeId return the same value;
     * modelId keeps them apart.
     */
    override fun getId(): Long = typeId

    override fun getLargeLogoUrl(): String = largeLogoUrl

    override fun getPrettyDistance(): String = distance

    override fun getTelNumber(): String? = phone

    override fun getPublisherName(): String = publisherName

    override fun getTitle(): String = title

    override fun getOpeningHours(): String? = openingHours

    /**
     * Builds a new LatLng from lat and lng on each call; userLat and userLng play no part here.
     */
    override fun getLatLng(): LatLng = LatLng(lat, lng)

    override fun getAddress(): String = addressLine
}
