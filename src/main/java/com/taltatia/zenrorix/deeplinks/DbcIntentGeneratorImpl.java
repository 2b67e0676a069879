/*
 * Resolves a slot deep link into a brochure viewer Intent by asking a traffic control endpoint
 * which brochure the slot should show. generateDbcIntent takes the slot id from the link and
 * builds the request URL through buildTrafficControlUri. It then fetches JSON through the
 * NetworkConnector and wraps the response in DeviceBiddingCampaignResult. The collaborators are
 * fixed at construction, so the class keeps no per-call state.
 */
package com.taltatia.zenrorix.deeplinks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class DbcIntentGeneratorImpl implements DbcIntentGenerator {

    private final Context context;
    private final NetworkConnector networkConnector;
    private final UrlBuilderFactory urlBuilderFactory;

    @Inject
    DbcIntentGeneratorImpl(Context context,
                           NetworkConnector networkConnector,
                           UrlBuilderFactory urlBuilderFactory) {
        this.context = context;
        this.networkConnector = networkConnector;
        this.urlBuilderFactory = urlBuilderFactory;
    }

    @Override
    public Intent generateDbcIntent(Uri deepLink) {
        Intent intent = null;
        // The slot id is the first path segment; a link with no segments returns null without any
        // network call.
        List<String> pathSegments = deepLink.getPathSegments();
        if (pathSegments != null && !pathSegments.isEmpty()) {
            final String slotId = pathSegments.get(0);
            final String customViewSource = deepLink.getQueryParameter("pageType");
            final String skipSplash = deepLink.getQueryParameter("skipSplash");
            try {
                // Any value of skipSplash, even "false", turns the splash off; only an absent
                // parameter keeps it on.
                boolean showSplash = skipSplash == null;
                final String trafficControlUri = buildTrafficControlUri(slotId);
                // The response is returned directly, so this call blocks the calling thread until
                // it arrives.
                JSONObject returningJSONObject = networkConnector.getHttpJson(trafficControlUri);
                DeviceBiddingCampaignResult jsonDbcResult = new DeviceBiddingCampaignResult(returningJSONObject);
                // process DBC result only in case of a valid brochureId, otherwise no intent is returned
                if (jsonDbcResult.getBrochureId() > 0) {
                    // pageType falls back to "Smartlink" when the link has no pageType query
                    // parameter; the slot id put into the intent comes from the response, not from
                    // the link.
                    intent = new BrochureViewerIntentBuilder()
                            .setBrochureId(jsonDbcResult.getBrochureId())
                            .setPageType(customViewSource != null ? customViewSource : "Smartlink")
                            .setPage(jsonDbcResult.getPage())
                            .putStringInIntent("campaignChannel", jsonDbcResult.getCampaignChannel())
                            .putLongInIntent("slotId", jsonDbcResult.getSlotId())
                            .putBooleanInIntent("IsADbcLink", true)
                            .setShowSplash(showSplash)
                            .build(context);
                }
            } catch (Exception e) {
                // Network, JSON and URL-building failures all end here: they are logged and the
                // method returns null.
                Hipster.e(e, "Failed launching DBC link").send();
            }

        }
        return intent;
    }

    private String buildTrafficControlUri(String slotId) throws IllegalArgumentException, LocationNotSetException, IOException {
        // The URL carries the slot id and the current location; the declared exceptions propagate
        // to generateDbcIntent, which catches them.
        final UrlBuilder urlBuilder = urlBuilderFactory.createBuilder("trafficControl", "v1.0");
        urlBuilder.slotId(slotId);
        urlBuilder.location();
        return urlBuilder.buildUrl();
    }

}
