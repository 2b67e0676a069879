/*
 * Turns a backend JSON object into a SearchResult. parse() checks for the group array,
 * parseRootElement walks it, parseGroup reads each group and its embedded brochure references, and
 * parseBrochure builds each brochure with optional mall and store locations. Optional fields that
 * are missing or JSON null fall back to defaults: a null id, an empty label, or zero priority and
 * page. A missing required key throws a JSONException that leaves parse() and aborts the whole
 * result. Only the root object from the constructor is stored, so parse() can be called more than
 * once.
 */
package com.taltatia.zenrorix.search;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for the {@link SearchResult} messages from the backend
 */

class SearchResultParser {

    /**
     * Set once by the constructor. It may be null, which parse() treats as an empty search.
     */
    private JSONObject mRootJson;

    /**
     * ID and PRIORITY are read from more than one kind of object: ID from groups and locations,
     * PRIORITY from groups and brochures.
     */
    private static final String ID = "id";
    private static final String LABEL = "label";
    private static final String TYPE = "type";
    private static final String PRIORITY = "priority";
    private static final String PAGE = "page";
    private static final String PUBLISHEDFROM = "publishedFrom";
    private static final String BROCHURESEARCHGROUPS = "brochureSearchGroups";
    private static final String BROCHURESEARCHREFERENCES = "brochureSearchReferences";
    private static final String BROCHUREID = "brochureId";
    private static final String PUBLISHERID = "publisherId";
    private static final String _EMBDEDDED = "_embedded";
    private static final String MALL_LOCATION = "mallLocation";
    private static final String STORE_LOCATION = "storeLocation";
    private static final String LAT = "lat";
    private static final String LNG = "lng";

    public SearchResultParser(JSONObject jsonObject) {
        mRootJson = jsonObject;
    }

    /**
     * Parse the full search result
     *
     * @return the search result object
     * @throws JSONException the causing exception
     */
    public SearchResult parse() throws JSONException {
        // A null root, a missing key or a JSON null all give an empty group list instead of an
        // exception. An empty array reaches parseRootElement and also gives an empty list.
        if (mRootJson == null || !mRootJson.has(BROCHURESEARCHGROUPS) || mRootJson.isNull(BROCHURESEARCHGROUPS)) {
            return new SearchResult(new ArrayList<BrochureGroupSearchResult>());
        }

        List<BrochureGroupSearchResult> brochureGroupsList = parseRootElement(mRootJson);
        return new SearchResult(brochureGroupsList);
    }

    /**
     * Parse the uppermost parts of the search result
     *
     * @param rootJson the json object to parse
     * @return a list of each brochure groups
     * @throws JSONException the causing exception
     */
    private List<BrochureGroupSearchResult> parseRootElement(JSONObject rootJson) throws JSONException {
        JSONArray brochureGroupsJsonArray = rootJson.getJSONArray(BROCHURESEARCHGROUPS);
        List<BrochureGroupSearchResult> returnList = new ArrayList<>(brochureGroupsJsonArray.length());

        JSONObject groupJsonObject;
        for (int index = 0; index < brochureGroupsJsonArray.length(); index++) {
            // getJSONObject throws if an element is not an object, so one malformed group fails
            // the whole parse rather than being skipped.
            groupJsonObject = brochureGroupsJsonArray.getJSONObject(index);
            returnList.add(parseGroup(groupJsonObject));
        }

        return returnList;
    }

    /**
     * Parse a single brochure group
     *
     * @param groupJsonObject the json object to parse
     * @return a single brochure group object
     * @throws JSONException the causing exception
     */
    private BrochureGroupSearchResult parseGroup(JSONObject groupJsonObject) throws JSONException {
        Long groupId;
        // In org.json, isNull is true both for a missing key and for an explicit null, so either
        // case gives a null group id.
        if (groupJsonObject.isNull(ID)) {
            groupId = null;
        } else {
            groupId = groupJsonObject.getLong(ID);
        }
        // The type key is required. If it is absent, getString throws and the whole parse fails.
        String groupType = groupJsonObject.getString(TYPE);
        String groupLabel;
        if (groupJsonObject.isNull(LABEL)) {
            groupLabel = "";
        } else {
            groupLabel = groupJsonObject.getString(LABEL);
        }
        int groupPriority;
        if (groupJsonObject.isNull(PRIORITY)) {
            groupPriority = 0;
        } else {
            groupPriority = groupJsonObject.getInt(PRIORITY);
        }

        // _embedded and its brochureSearchReferences array are both required. A group without them
        // aborts parsing, even when its other fields are valid.
        JSONObject embeddedJsonObject = groupJsonObject.getJSONObject(_EMBDEDDED);
        JSONArray brochureJsonArray = embeddedJsonObject.getJSONArray(BROCHURESEARCHREFERENCES);
        List<BrochureSearchResult> brochureSearchResults = new ArrayList<>(brochureJsonArray.length());
        JSONObject brochureJson;
        for (int index = 0; index < brochureJsonArray.length(); index++) {
            brochureJson = brochureJsonArray.getJSONObject(index);
            brochureSearchResults.add(parseBrochure(brochureJson));
        }

        return new BrochureGroupSearchResult(groupId, groupType, brochureSearchResults, groupLabel, groupPriority);
    }

    /**
     * Parse a single brochure
     *
     * @param brochureJson the json object to parse
     * @return single BrochureSearchResult object
     * @throws JSONException the causing exception
     */
    private BrochureSearchResult parseBrochure(JSONObject brochureJson) throws JSONException {
        int page;
        // Page and priority default to 0 when missing or null. A brochure with no page therefore
        // pairs with page 0 in later lookups.
        if (brochureJson.isNull(PAGE)) {
            page = 0;
        } else {
            page = brochureJson.getInt(PAGE);
        }
        int priority;
        if (brochureJson.isNull(PRIORITY)) {
            priority = 0;
        } else {
            priority = brochureJson.getInt(PRIORITY);
        }
        // brochureId, publishedFrom and publisherId are required, and getLong and getString throw
        // when they are absent.
        long brochureId = brochureJson.getLong(BROCHUREID);
        String publishedFrom = brochureJson.getString(PUBLISHEDFROM);
        long publisherId = brochureJson.getLong(PUBLISHERID);

        BrochureSearchResult.Location mallLocation;
        // A location is optional as a whole. If present, it must contain id, lat and lng, or the
        // parse fails.
        if (brochureJson.isNull(MALL_LOCATION)) {
            mallLocation = null;
        } else {
            JSONObject mallLocationJson = brochureJson.getJSONObject(MALL_LOCATION);
            mallLocation = new BrochureSearchResult.Location(mallLocationJson.getLong(ID), mallLocationJson.getDouble
                    (LAT), mallLocationJson.getDouble(LNG));
        }

        BrochureSearchResult.Location storeLocation;
        if (brochureJson.isNull(STORE_LOCATION)) {
            storeLocation = null;
        } else {
            // The store location is read with the same three keys as the mall location, into its
            // own Location object.
            JSONObject mallLocationJson = brochureJson.getJSONObject(STORE_LOCATION);
            storeLocation = new BrochureSearchResult.Location(mallLocationJson.getLong(ID), mallLocationJson.getDouble
                    (LAT), mallLocationJson.getDouble(LNG));
        }

        // Both locations may be null here, and the builder receives them unchanged.
        return new BrochureSearchResult.Builder().setBrochureId(brochureId).setPage(page)
                .setBrochurePriority(priority).setPublishedFrom(publishedFrom)
                .setMallLocation(mallLocation).setStoreLocation(storeLocation)
                .setPublisherId(publisherId).build();
    }
}
