/*
 * Holds one single-item offer deal: header, description, price-kind type and optional, possibly
 * null, conditions.
 */
package com.taltatia.zenrorix.sio.model

data class SingleItemOfferDeal(

        val dealHeader: String,

        val description: String,

        val dealType: DealType,

        val conditions: List<SingleItemOfferCondition>?

) {
    enum class DealType {

        SALES_PRICE, REGULAR_PRICE, SPECIAL_PRICE, OTHER
    }
}
