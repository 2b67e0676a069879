/*
 * Holds the data for one brochure: its dates, kind and preview images. publisher is the only
 * mutable field and defaults to null, so it can be attached after construction.
 */
package com.taltatia.zenrorix.repository.brochures

import com.taltatia.api.content.model.BaseImage
import com.taltatia.api.content.model.BasePublisher

import java.util.Date

data class BrochureDetails(
        val id: Long,
        val title: String,
        val pageCount: Int,
        val hideValidityDate: Boolean,
        val validFrom: Date,
        val validUntil: Date,
        val publishedFrom: Date,
        val publishedUntil: Date,
        val type: Type,
        val previewImages: List<BaseImage>,
        var publisher: BasePublisher? = null
) {
    enum class Type {
        BROCHURE,
        DYNAMIC,
        SINGLE_ITEM_OFFER
    }
}
