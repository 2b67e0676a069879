/*
 * Declares v2 content API reads that return RxJava Singles. Brochure offers come as pages: the
 * first page is fetched by brochure id, with a default size of 200, and later pages by following a
 * URL.
 */
package com.taltatia.zenrorix.api.v2

import com.taltatia.api.content.model.BaseBrochure
import com.taltatia.api.content.model.hal.Page
import com.taltatia.zenrorix.api.v2.model.BaseBrochurePage
import com.taltatia.zenrorix.api.v2.model.Offer

import rx.Single

interface ContentApiV2 {

    fun getBrochure(id: Long): Single<BaseBrochure>

    fun getBrochurePages(id: Long): Single<List<BaseBrochurePage>>

    fun getBrochureOffers(id: Long, count: Int = 200): Single<Page<Offer>>

    fun followBrochureOffers(url: String): Single<Page<Offer>>

    fun getOffer(id: String): Single<Offer>
}
