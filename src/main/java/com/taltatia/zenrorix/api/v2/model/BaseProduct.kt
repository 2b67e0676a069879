/*
 * Brochure page product with an image, text, video and inherited links.
 */
package com.taltatia.zenrorix.api.v2.model

import com.taltatia.api.content.model.hal.HasLinks

data class BaseProduct(
    val id: Long,
    val image: ProductImage,
    val text: Text,
    val video: Video
) : HasLinks()
