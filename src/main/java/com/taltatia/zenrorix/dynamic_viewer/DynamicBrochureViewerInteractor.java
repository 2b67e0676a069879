/*
 * Builds the brochure web address and stores read-brochure records. The base URL and partner come
 * from string resources and the source type from a tablet flag, all read once in the constructor.
 * Construction then appends the brochure id and query parameters and hands the result
 * synchronously to the listener.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import android.content.Context;
import android.net.Uri;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.utils.BrochureViewEntry;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.velmenix.android.R;

import javax.inject.Inject;

/**
 * Interactor is responsible for delivering needed data to Presenter
 */
public class DynamicBrochureViewerInteractor implements DynamicBrochureViewer.Interactor {

    private final String baseUrl;

    private final String partner;

    private final String sourceType;

    private final InstallationManager installationManager;

    private final BrochureViewStatsSettings brochureViewStatsSettings;

    @Inject
    DynamicBrochureViewerInteractor(
            Context context,
            InstallationManager installationManager,
            BrochureViewStatsSettings brochureViewStatsSettings) {

        this.installationManager = installationManager;
        this.brochureViewStatsSettings = brochureViewStatsSettings;

        baseUrl = context.getString(R.string.dynamic_brochure_viewer_baseurl);
        partner = context.getString(R.string.dynamic_brochure_viewer_partner);

        // Chosen once from the isTablet resource: "TABLET_ANDROID" on tablets, "ANDROID"
        // otherwise.
        sourceType = context.getResources().getBoolean(R.bool.isTablet) ? "TABLET_ANDROID" : "ANDROID";
    }

    @Override
    public void constructDynamicBrochureUrl(
            DynamicBrochureUrlPresenter listener,
            long brochureId,
            String pageType,
            double lat,
            double lng) {

        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        // Example: brochureId 123, pageType "X", lat 52.5 and lng 13.4 give
        // base/123?pageType=X&sourceType=ANDROID&userId=…&lat=52.5&lng=13.4&partner=…, with
        // Uri.Builder encoding each path segment and value.
        builder.appendPath(String.valueOf(brochureId)).appendQueryParameter("pageType", pageType)
                .appendQueryParameter("sourceType", sourceType)
                .appendQueryParameter("userId", installationManager.getInstallationOrSessionId())
                .appendQueryParameter("lat", String.valueOf(lat))
                .appendQueryParameter("lng", String.valueOf(lng))
                .appendQueryParameter("partner", partner);

        // The listener is called on the caller's thread before this method returns.
        listener.onDynamicBrochureUrlConstructed(builder.toString());
    }

    @Override
    public void insertReadBrochure(long brochureId, long publisherId) {
        // Wraps the id pair in a BrochureViewEntry for the stats store.
        brochureViewStatsSettings.insertReadBrochure(new BrochureViewEntry(brochureId, publisherId));
    }
}
