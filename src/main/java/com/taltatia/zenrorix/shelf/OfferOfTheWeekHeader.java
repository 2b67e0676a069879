/*
 * Holds the offer-of-the-week banner URL together with a fixed campaign deeplink. Because the
 * constructor is private, instances come from getOfferOfTheWeek. That method returns null when the
 * A/B-test provider has no banner URL.
 */
package com.taltatia.zenrorix.shelf;

import android.content.Context;
import android.net.Uri;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

class OfferOfTheWeekHeader {
    public final Uri mCampaignDeeplink = Uri.parse("velmenix://slot/90952439?customViewSource=OffersBanner");
    public final String mBannerUrl;

    private OfferOfTheWeekHeader(String bannerUrl) {
        mBannerUrl = bannerUrl;
    }

    public static OfferOfTheWeekHeader getOfferOfTheWeek(Context context) {
        ZenrorixApptimizeProvider zenrorixApptimizeProvider = AppDependencyInjection.getComponent(context).zenrorixApptimizeProvider();
        // Returns null rather than a header without a banner, so every caller must check for null.
        return zenrorixApptimizeProvider.getOfferOfTheWeekBannerUrl() != null ? new OfferOfTheWeekHeader(zenrorixApptimizeProvider.getOfferOfTheWeekBannerUrl()) : null;
    }
}
