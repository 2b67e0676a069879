package com.taltatia.zenrorix.api.v2.model

/**
 * Holds information about a retailer
 *
 * @property id identification number of the retailer
 * @property name name of the retailer
 */
data class Retailer(
    val id: Long,
    val name: String
)
