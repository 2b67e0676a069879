/*
 * Brochure page link-out with an id, optional description and position, and keyed links.
 */
package com.taltatia.zenrorix.api.v2.model

import com.taltatia.api.content.model.hal.Link

data class BaseLinkOut(
    val id: Long,
    val description: String?,
    val position: Position?,
    val links: Map<String, Link>
)
