/*
 * Names a loyalty program and flags whether it is a card.
 */
package com.taltatia.zenrorix.api.v2.model

data class LoyaltyProgramCondition(
    val name: String,
    val isCard: Boolean
)
