package com.taltatia.zenrorix.sio.model

import com.taltatia.zenrorix.favorites.Favorable

/**
 * Data Transfer Object representing all relevant properties of an SiO brochure in the View Layer.
 */
data class BrochureViewModel(
    val id: Long,
    val title: String,
    val validity: String,
    val isFavorited: Boolean,
    private val favoriteType: String,
    private val favoriteValue: String,
    val publisherId: Long,
    val publisherName: String,
    val isRead: Boolean,
    val type: String,
    val pages: List<BrochurePageViewModel>
) : Favorable
{
    // Favorable declares these as getter methods, so the private constructor properties reach
    // callers only through these overrides.
    override fun getFavoriteType(): String = favoriteType

    override fun getFavoriteValue(): String = favoriteValue
}
