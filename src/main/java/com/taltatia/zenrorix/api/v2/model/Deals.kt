/*
 * A deal record: its type, optional conditions, frequency, min and currency, and a mutable max
 * amount.
 */
package com.taltatia.zenrorix.api.v2.model

data class Deals(
    val type: String,
    val description: String?,
    val conditions: List<OfferCondition>?,
    val frequency: String?,
    var max: Double,
    val min: Double?,
    val currencyCode: String?
)
