/*
 * Holds a category name together with the alternative names that refer to it.
 */
package com.taltatia.zenrorix.api.v2.model

data class OfferCategory(
    val name: String,
    val synonyms: List<String>
)
