/*
 * Builds Brochures lists from JSON that is fetched through the network connector, passed in as an
 * array, or split across several keyed arrays. Every path starts from a Brochures object carrying
 * the current location parameters and the stored "sector_filter" setting. Each entry goes through
 * the injected BrochureParser, and entries it returns as null are dropped. All collected ids then
 * go to BrochureViewStatsSettings in one call, which decides whether each brochure is flagged read
 * or unread. The five collaborators arrive through the constructor and are only read afterwards.
 */
package com.taltatia.common.brochures;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.utils.BrochureViewStatsSettings;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ApplicationScope
public class BrochuresManagerImpl implements BrochuresManager {

    private final NetworkConnector mConnector;
    private final BrochureParser mBrochureParser;
    private final BrochureViewStatsSettings mBrochureViewStatsSettings;
    private final SettingsStorage mSettingsStorage;
    private final LocationHelper mLocationHelper;

    @Inject
    BrochuresManagerImpl(LocationHelper locationHelper, SettingsStorage mSettingsStorage, NetworkConnector connector, BrochureViewStatsSettings mBrochureViewStatsSettings, BrochureParser mBrochureParser) {
        this.mLocationHelper = locationHelper;
        this.mSettingsStorage = mSettingsStorage;
        this.mConnector = connector;
        this.mBrochureViewStatsSettings = mBrochureViewStatsSettings;
        this.mBrochureParser = mBrochureParser;
    }

    @Override
    public Brochures createFromRemote(String url) throws IOException {
        return getRemoteBrochuresV2(url);
    }

    @Override
    public Brochures createFromJson(JSONArray brochuresJSON) {
        final int length = brochuresJSON.length();
        final Set<Long> retailerIds = new HashSet<>();
        // Stays null when LocationNotSetException is thrown; the stack trace is printed and
        // building goes on, so the list is created without location parameters.
        String locationParam = null;
        try {
            locationParam = mLocationHelper.getLocationParams();
        } catch (LocationNotSetException e) {
            e.printStackTrace();
        }
        final Brochures brochures = new Brochures(
                locationParam,
                mSettingsStorage.readStringValue("sector_filter")
        );

        // A JSONException on one element is printed and that element skipped, so one bad entry
        // does not lose the rest of the array.
        for (int i = 0; i < length; i++) {
            try {
                final Brochure b = mBrochureParser.parseBrochure(brochuresJSON.getJSONObject(i), false);
                if (b != null) {
                    brochures.add(b);
                    // Holds b.getId(), the same key used below to read back each brochure's read
                    // state.
                    retailerIds.add(b.getId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final Map<Long, Boolean> readBrochures = mBrochureViewStatsSettings.areReadBrochures(retailerIds);
        for(Brochure b : brochures) {
            // Ids missing from the returned map count as unread; for example ids {5, 7} with a map
            // of {5=true} mark 5 read and 7 unread.
            b.setIsRead(readBrochures.get(b.getId()) != null ? readBrochures.get(b.getId()) : false);
        }
        return brochures;
    }

    @Override
    public Brochures createEmpty() {
        return createFreshBrochuresObject();
    }

    /**
     * All JSON parsing is done in this stage
     * Create brochures to be displayed to the end user from the segmented brochures
     * @param brochuresJSON - json object with segmented brochures
     * @return brochures to be displayed for the sent segmented brochures
     */
    @Override
    public Brochures getLastPageDisplayBrochures(JSONObject brochuresJSON) throws JSONException {

        final Brochures brochures = createFreshBrochuresObject();

        final Set<Long> retailerIds = new HashSet<>();

        // Keys are merged in this order, and a brochure that Brochures.contains already reports is
        // not added again, so the first key a brochure appears under decides its position. Any
        // missing key makes getJSONArray throw, which aborts the whole call with no partial
        // result.
        addBrochuresForKey(brochures, retailerIds, brochuresJSON, "publisherBrochures");
        addBrochuresForKey(brochures, retailerIds, brochuresJSON, "retailerBrochures");
        addBrochuresForKey(brochures, retailerIds, brochuresJSON, "sectorBrochures");
        addBrochuresForKey(brochures, retailerIds, brochuresJSON, "popularBrochures");

        final Map<Long, Boolean> readBrochures = mBrochureViewStatsSettings.areReadBrochures(retailerIds);

        for (Brochure b: brochures) {
            b.setIsRead( (readBrochures.get(b.getId())!=null) ? readBrochures.get(b.getId()) : false );
        }

        return brochures;
    }

    /**
     * Location parameters are optional here: a LocationNotSetException is printed and the object
     * is built with null for them.
     */
    private Brochures createFreshBrochuresObject() {
        String locationParam = null;
        try {
            locationParam = mLocationHelper.getLocationParams();
        } catch (LocationNotSetException e) {
            e.printStackTrace();
        }
        return new Brochures(
                locationParam,
                mSettingsStorage.readStringValue("sector_filter")
        );
    }

    private Brochures getRemoteBrochuresV2(String sourceUrl) throws IOException {

        final Brochures brochures = createFreshBrochuresObject();

        // An IOException is not caught in this method and reaches the caller.
        final JSONObject rootObject = mConnector.getHttpJson(sourceUrl);

        // A null response is logged and yields the empty list rather than an exception.
        if (rootObject == null) {
            Hipster.e("WebHelper get json returned null for url: %s", sourceUrl);
        } else {
            try {
                final JSONArray brochuresJSON = rootObject.getJSONArray("brochures");
                final Set<Long> retailerIds = new HashSet<>();
                for (int i = 0, len = brochuresJSON.length(); i < len; i++) {
                    final Brochure brochure = mBrochureParser.parseBrochure(brochuresJSON.getJSONObject(i), false);
                    // An entry the parser rejects is null and skipped, as in createFromJson.
                    if (brochure != null) {
                        brochures.add(brochure);
                        retailerIds.add(brochure.getId());
                    }
                }
                final Map<Long, Boolean> readBrochures = mBrochureViewStatsSettings.areReadBrochures(retailerIds);
                for(Brochure b : brochures) {
                    b.setIsRead(readBrochures.get(b.getId()) != null ? readBrochures.get(b.getId()) : false);
                }

            } catch (JSONException jex) {
                // A missing "brochures" array or a malformed entry ends parsing here; brochures
                // already added are still returned, but the read-flag pass above is skipped for
                // them.
                Hipster.e(jex, "JSON Unexpected format");
            }
        }
        return brochures;
    }

    /**
     * Appends the parsed, non-null entries of data[key] to brochures and their ids to retailerIds,
     * both of which the caller owns and reads afterwards.
     */
    private void addBrochuresForKey(Brochures brochures, Set<Long> retailerIds, JSONObject data, String key) throws JSONException {
        final JSONArray jsonArray = data.getJSONArray(key);
        final int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            final Brochure parsedBrochure = mBrochureParser.parseBrochure(jsonArray.getJSONObject(i), false);
            if (parsedBrochure != null && !brochures.contains(parsedBrochure)) {
                brochures.addBrochure(parsedBrochure);
                retailerIds.add(parsedBrochure.getId());
            }
        }
    }

}
