/*
 * Holds display data for one store brochure: page count, publisher, preview, validity text and
 * read and new flags.
 */
package com.taltatia.zenrorix.storefinder

data class StoreBrochureViewModel(

    val id: Long,

    val pageCount: Int,

    val publisherName: String,

    val previewUrl: String,

    val validityText: String,

    val isBrochureNew: Boolean,

    val isRead: Boolean,

    val isDynamicBrochure: Boolean
)
