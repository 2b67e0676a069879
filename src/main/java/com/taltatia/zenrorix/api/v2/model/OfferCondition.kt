/*
 * Holds a deal condition as optional free text, an optional loyalty program requirement, or both.
 */
package com.taltatia.zenrorix.api.v2.model

data class OfferCondition(
    val other: String?,
    val loyaltyProgramCondition: LoyaltyProgramCondition?
)
