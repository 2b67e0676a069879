package com.taltatia.zenrorix.favorites

data class SimpleFavorable(
        private val type: String,
        private val value: Long
) : Favorable {
    override val favoriteType: String
        get() = type
    /**
     * The Long value is exposed as its decimal string, e.g. 42 becomes "42".
     */
    override val favoriteValue: String
        get() = value.toString()

}
