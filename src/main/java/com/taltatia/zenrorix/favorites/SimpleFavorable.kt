/*
 * Adapts a type label and a Long value to Favorable, reporting the value as decimal text.
 */
package com.taltatia.zenrorix.favorites

data class SimpleFavorable(
        private val type: String,
        private val value: Long
) : Favorable {
    override fun getFavoriteType(): String = type

    override fun getFavoriteValue(): String = value.toString()

}
