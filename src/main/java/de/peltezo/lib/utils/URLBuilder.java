/*
 * Builds the request URLs for the participant lookup and the measure endpoint. The participant URL
 * carries the URL-encoded app identifier and one participantIdentifier parameter for each hashed
 * value in RequestData. It also gets a backURL, but only when some installed activity can open the
 * app's back-link scheme.
 */
package de.peltezo.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class URLBuilder {

	public static String buildMemberInviationUrl(Context context, RequestData requestData) throws UnsupportedEncodingException {
		String url = "http://localhost:8089/qds/v2/participant?appIdentifier=<appidentifier>&libraryVersion=Android_1.2.0";

		url = url.replace("<appidentifier>",URLEncoder.encode(DataStorage.getStringValue(context,  "appIdentifier"), "UTF-8"));

        // Values are appended without encoding, once per map entry in the map's iteration order;
        // an empty map adds no parameter.
        for(String key : requestData.clientUUIDs.values())
        {
            url += ("&participantIdentifier="+key);
        }

        String peltezoAppKey = DataStorage.getStringValue(context, "appIdentifier");
        String backURL = peltezoAppKey.toLowerCase() + "://back";
        if(backLinkIntentAvailable(backURL, context))
        {
            try {
                // URL-encode the back link for use as a query parameter value
                backURL = URLEncoder.encode(backURL, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url += "&backURL="+backURL;
        }

        IRLogger.LogDebugMessage(URLBuilder.class.getCanonicalName(), url);

        return url;
	}

	public static String buildMeasurePointUrl() {

		return "http://localhost:8089/qds/v2/measure";
	}

    /**
     * Returns true when at least one activity resolves a VIEW intent for the link, so the back
     * link is appended only if something can open it.
     */
    private static boolean backLinkIntentAvailable(String backLink, Context context) {

        PackageManager pm = context.getPackageManager();

        Uri uri = Uri.parse(backLink);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);

        return activities.size() > 0;
    }
}
