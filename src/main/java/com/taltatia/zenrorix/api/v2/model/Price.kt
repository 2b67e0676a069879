/*
 * Price in a currency with optional max, min or fixed amounts and a payment frequency.
 */
package com.taltatia.zenrorix.api.v2.model

data class Price(
    val currencyCode: String,
    val maxAmount: Float?,
    val minAmount: Float?,
    val fixedAmount: Float?,
    val paymentFrequency: String
)
