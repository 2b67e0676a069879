package com.taltatia.zenrorix.sio.model

/**
 * A condition of an offer.
 *
 * @param type [ConditionType] The type of the condition.
 * @param description [String]? The optional description.
 */
data class SingleItemOfferCondition(
        val type: ConditionType,
        val description: String?
) {
    /**
     * Renaming or reordering constants changes their name() or ordinal() values.
     */
    enum class ConditionType {
        LOYALTY,
        OTHER,
        GENERAL_CONDITION
    }
}
