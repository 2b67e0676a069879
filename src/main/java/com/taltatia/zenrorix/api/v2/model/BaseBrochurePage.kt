package com.taltatia.zenrorix.api.v2.model

/**
 * Represents an individual brochure page.
 *
 * @property page page number
 * @property pageImages list of page images
 * @property products list of products displayed on one page
 * @property linkOuts list of linkOuts displayed on one page
 */
data class BaseBrochurePage(
    val page: Int,
    val pageImages: List<Image>,
    val products: List<BaseProduct>,
    val linkOuts: List<BaseLinkOut>)
