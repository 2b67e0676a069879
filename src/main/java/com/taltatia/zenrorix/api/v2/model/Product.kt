/*
 * Product details: name, descriptions and images are required; brand, categories, sku and gtin are
 * nullable.
 */
package com.taltatia.zenrorix.api.v2.model

data class Product(
    val name: String,
    val brand: Brand?,
    val categories: List<String>?,
    val description: List<DescriptionText>,
    val images: List<OfferProductImage>,
    val sku: String?,
    val gtin: String?
)
