/*
 * Pairs a type label with a string value as a Favorable, returning both unchanged.
 */
package com.taltatia.zenrorix.favorites

data class SimpleStringFavorable(
        private val type: String,
        private val value: String
) : Favorable {
    override fun getFavoriteType(): String = type

    override fun getFavoriteValue(): String = value

}
