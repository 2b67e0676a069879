package com.taltatia.zenrorix.favorites.view

import com.taltatia.zenrorix.favorites.Favorable

/**
 * Data class equality over all four fields decides header identity when diffing.
 */
data class FavoriteHeaderViewModel(
        val text:String,
        val hasOverflow: Boolean,
        override val favoriteType: String,
        override val favoriteValue: String
) : Favorable
