package com.taltatia.zenrorix.favorites

/**
 * Same as SimpleFavorable, but the string value is passed through unchanged.
 */
data class SimpleStringFavorable(
        private val type: String,
        private val value: String
) : Favorable {
    override val favoriteType: String
        get() = type
    override val favoriteValue: String
        get() = value

}
