/*
 * Header row model with display text and an overflow flag that also acts as a Favorable through
 * its type and value; data-class equality covers all four fields.
 */
package com.taltatia.zenrorix.favorites.view

import com.taltatia.zenrorix.favorites.Favorable

data class FavoriteHeaderViewModel(
        val text:String,
        val hasOverflow: Boolean,
        private val type: String,
        private val value: String
) : Favorable {
    override fun getFavoriteType(): String = type

    override fun getFavoriteValue(): String = value
}
