/*
 * Pairs a list of images with a rectangle.
 */
package com.taltatia.zenrorix.api.v2.model

data class ProductImage(
    val rectangle: Rectangle,
    val urls: List<Image>
)
