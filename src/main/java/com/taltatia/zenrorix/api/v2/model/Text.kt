package com.taltatia.zenrorix.api.v2.model

/**
 * Describes a text and the rectangle it occupies
 *
 * @property value the text itself
 */
data class Text(
    val value: String,
    val rectangle: Rectangle
)
