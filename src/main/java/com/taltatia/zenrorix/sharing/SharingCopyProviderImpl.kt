/*
 * Builds the message used to share an offer. An app deep link and a web viewer URL are formed from
 * the brochure id, page number and offer id, then both are URL-encoded into a universal-link
 * template. That link goes into the localized sharing text together with the offer name and the
 * app name. All templates are read from resources once, in the constructor.
 */
package com.taltatia.zenrorix.sharing

import android.content.Context

import com.taltatia.common.dependency_injection.ApplicationScope
import com.velmenix.android.R

import java.net.URLEncoder

import javax.inject.Inject

@ApplicationScope
class SharingCopyProviderImpl @Inject constructor(context: Context) : SharingCopyProvider {

    private val sharingText: String = context.getString(R.string.sio_sharing_text)
    private val sioDeeplinkTemplate: String = "${context.getString(R.string.app_url_scheme)}://brochureviewer/%1\$d/%2\$d/%3\$s"
    private val sioWebUrlTemplate: String = context.getString(R.string.dynamic_brochure_viewer_baseurl) + "/%1\$d?page=%2\$d&sourceType=ANDROID_ADJUST_DEEPLINK&preview=false&visitOriginType=&campaignChannelType=&partner=internal_testing&fs=&productId=%3\$s"
    private val adjustUniversalLinkTemplate: String = context.getString(R.string.adjust_universal_link_template)
    private val appName: String = context.getString(R.string.app_name)

    override fun getOfferSharingCopy(brochureId: Long, pageNumber: Int, offerId: String, offerName: String): String {
        // For example, brochureId 42, page 3 and offer "a1" give
        // <scheme>://brochureviewer/42/3/a1.
        val sioIosDeepLink = String.format(sioDeeplinkTemplate, brochureId, pageNumber, offerId)
        val sioWebUrl = String.format(sioWebUrlTemplate, brochureId, pageNumber, offerId)
        // Both links are encoded as UTF-8 form data, so their slashes, colons and ampersands
        // cannot break the outer link.
        val deepLink = String.format(adjustUniversalLinkTemplate, URLEncoder.encode(sioIosDeepLink, "UTF-8"), URLEncoder.encode(sioWebUrl, "UTF-8"))
        return String.format(sharingText, deepLink, offerName, appName)
    }
}
