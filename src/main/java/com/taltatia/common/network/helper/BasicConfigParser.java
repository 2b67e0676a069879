/*
 * Reads the server's basic config JSON into url lookup tables, a fallback location and a distance
 * setting. parseUrlMaps walks the top-level keys, skipping the sections that hold no urls, and
 * files each object holding requestUrl into one of four nested maps chosen by how deep that object
 * sits; the host of each stored url also goes into a shared host set. The maps and the set are
 * fields that are only added to, so repeated parseUrlMaps calls merge into earlier results, and
 * the getters hand out these same collections. parseFallbackLocation and parseBasicDistance read
 * their own keys and do not touch the maps.
 */
package com.taltatia.common.network.helper;

import android.net.Uri;

import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.model.BasicDistance;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicConfigParser {

    /**
     * Presence of this key marks a leaf entry and so decides which map an object lands in.
     */
    private static final String KEY_REQUEST_URL = "requestUrl";
    private static final String KEY_BASE_LOCATION = "baseLocation";
    private static final String KEY_BASIC_DISTANCE = "basicDistance";

    private Map<String, String> mFirstLevelUrlMap;
    private Map<String, Map<String, String>> mSecondLevelUrlMap;
    private Map<String, Map<String, Map<String, String>>> mThirdLevelUrlMap;
    private Map<String, Map<String, Map<String, Map<String, String>>>> mFourthLevelUrlMap;
    /**
     * Uri.getHost returns null for a string without a host part, and HashSet accepts that null as
     * an element.
     */
    private Set<String> mHostSet;

    @Inject
    BasicConfigParser() {
        // The numbers are only initial capacities; each collection grows as entries are added.
        mFirstLevelUrlMap = new HashMap<>(60);
        mSecondLevelUrlMap = new HashMap<>();
        mThirdLevelUrlMap = new HashMap<>();
        mFourthLevelUrlMap = new HashMap<>();
        mHostSet = new HashSet<>(4);
    }

    /**
     * Method parsing JSONObject and fill map of urls. Four level map:</br>
     *     First level: (key, value) ---> (id, url)</br>
     *     Second level: (key, value) ---> (parent id, [(id, url)])</br>
     *     Third level: (key, value) ---> (parent id, [(id, [(id, url)])])</br>
     *     Fourth level: (key, value) ---> (parent id, [(id, [(id, [(id, url)])])])</br>
     * An object holding a "requestUrl" key ends the nesting; other objects are parsed one level deeper.
     * @param basicConfig JSONObject from server basic
     * @throws JSONException if errors while parsing
     */
    public void parseUrlMaps(JSONObject basicConfig) throws JSONException {
        Iterator<String> jsonKeys = basicConfig.keys();
        for (Iterator<String> iterator = jsonKeys; iterator.hasNext();) {
            String key = iterator.next();
            // Skipping comes first because getJSONObject throws for any value that is not an
            // object, which aborts the whole parse with the earlier entries already stored.
            if (isKeyToSkip(key)) {
                continue;
            }
            JSONObject jsonObject = basicConfig.getJSONObject(key);
            // Example: key "login" holding {"requestUrl":"u1"} stores login -> u1 in the first
            // level map.
            if (jsonObject.has(KEY_REQUEST_URL)) { // if it's a first level map
                // fill first level map of url
                mFirstLevelUrlMap.put(key, jsonObject.getString(KEY_REQUEST_URL));
                addUrlToHostSet(jsonObject.getString(KEY_REQUEST_URL));
            } else { // if it's a second, third or fourth level map
                // Example: key "user" holding {"profile":{"requestUrl":"u2"}} ends up as user ->
                // profile -> u2 in the second level map.
                parseMultiLevelUrls(key, jsonObject);
            }
        }
    }

    /**
     * Method returns the fallback location from the basic config
     * @param basicConfig JSONObject from server basic
     * @return fallback location, or null if it can't be parsed
     */
    public UserLocation parseFallbackLocation(JSONObject basicConfig) {
        UserLocation userLocation = null;
        try {
            // A missing baseLocation, lat, lng or locality, or a value of the wrong type, lands in
            // the catch, so the caller gets null.
            JSONObject baseLocation = basicConfig.getJSONObject(KEY_BASE_LOCATION);
            userLocation = new UserLocation(baseLocation.getDouble("lat"), baseLocation.getDouble("lng"),
                    baseLocation.getString("locality"));
        } catch (JSONException exception) {
            Hipster.e(exception, "Unable to parse fallback location");
        }
        return userLocation;
    }

    /**
     * Method returns user's basic distance to positive campaign matching
     * Key: basicDistance->maxDistance
     *
     * Key: basicDistance->isMile
     * @param basicConfig JSONObject from server basic
     * @return user's basic distance to positive campaign matching
     */
    public BasicDistance parseBasicDistance(JSONObject basicConfig) {
        BasicDistance basicDistance = new BasicDistance();

        // optJSONObject yields null both when the key is absent and when its value is not an
        // object.
        final JSONObject basicDistanceObject = basicConfig.optJSONObject(KEY_BASIC_DISTANCE);
        if (basicDistanceObject != null) {
            // The flag is inverted: a missing isMile counts as metric, and {"isMile":true} gives
            // metric false with max distance 25.
            basicDistance.setIsMetricSystem(!basicDistanceObject.optBoolean("isMile", false));
            // The default 25 applies when maxDistance is missing or is not a number.
            basicDistance.setMaxDistance(basicDistanceObject.optDouble("maxDistance", 25));
        } else {
            Hipster.w("Unable to parse basic distance, use default values");
            basicDistance.setIsMetricSystem(true);
            basicDistance.setMaxDistance(25);
        }
        return basicDistance;
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller show up in this parser.
     */
    public Set<String> getHostSet() {
        return mHostSet;
    }

    public Map<String, String> getFirstLevelUrlMap() {
        return mFirstLevelUrlMap;
    }

    public Map<String, Map<String, String>> getSecondLevelUrlMap() {
        return mSecondLevelUrlMap;
    }

    public Map<String, Map<String, Map<String, String>>> getThirdLevelUrlMap() {
        return mThirdLevelUrlMap;
    }

    public Map<String, Map<String, Map<String, Map<String, String>>>> getFourthLevelUrlMap() {
        return mFourthLevelUrlMap;
    }

    /**
     * Unlike the top level, children that are not objects are silently ignored here.
     */
    private void parseMultiLevelUrls(String key, JSONObject jsonObject) throws JSONException {
        Iterator<String> jsonKeys = jsonObject.keys();
        for (Iterator<String> iterator = jsonKeys; iterator.hasNext();) {
            String secondLevelMapKey = iterator.next();
            JSONObject secondLevelMapJsonObject = jsonObject.optJSONObject(secondLevelMapKey);
            if (secondLevelMapJsonObject != null && secondLevelMapJsonObject.has(KEY_REQUEST_URL)) {
                parseSecondLevelUrls(key, secondLevelMapKey, secondLevelMapJsonObject);
            } else {
                if (secondLevelMapJsonObject != null) { // If it's a third or fourth level map
                    parseThirdAndFourthLevelUrls(key, secondLevelMapKey, secondLevelMapJsonObject);
                }
            }
        }
    }

    private void parseThirdAndFourthLevelUrls(String key, String secondLevelMapKey, JSONObject secondLevelMapJsonObject)
            throws JSONException {
        Iterator<String> jsonKeys = secondLevelMapJsonObject.keys();
        for (Iterator<String> iterator = jsonKeys; iterator.hasNext();) {
            String thirdLevelMapKey = iterator.next();
            JSONObject thirdLevelMapJsonObject = secondLevelMapJsonObject.optJSONObject(thirdLevelMapKey);
            // A requestUrl at this depth makes a third level entry; any other object is treated as
            // a group of fourth level entries.
            if (thirdLevelMapJsonObject != null && thirdLevelMapJsonObject.has(KEY_REQUEST_URL)) {
                parseThirdLevelUrls(key, secondLevelMapKey, thirdLevelMapKey, thirdLevelMapJsonObject);
            } else {
                if (thirdLevelMapJsonObject != null) { // If it's a fourth level map
                    // A third-depth object without requestUrl is a group; each of its children that
                    // is an object is read as a fourth level entry.
                    Iterator<String> jsonKeysFourthLevel = thirdLevelMapJsonObject.keys();
                    for (Iterator<String> iteratorFourthLevel = jsonKeysFourthLevel; iteratorFourthLevel.hasNext();) {
                        String fourthLevelMapKey = iteratorFourthLevel.next();
                        JSONObject fourthLevelMapJsonObject = thirdLevelMapJsonObject.optJSONObject(fourthLevelMapKey);
                        // A fourth level object without requestUrl makes getString throw
                        // JSONException inside parseFourthLevelUrls.
                        if (fourthLevelMapJsonObject != null) {
                            parseFourthLevelUrls(key, secondLevelMapKey, thirdLevelMapKey, fourthLevelMapKey, fourthLevelMapJsonObject);
                        }
                    }
                }
            }
        }
    }

    private void parseSecondLevelUrls(String key, String secondLevelMapKey, JSONObject secondLevelMapJsonObject) throws JSONException {
        // The inner map is created on first use of key; a repeated secondLevelMapKey overwrites
        // the earlier url.
        if (mSecondLevelUrlMap.get(key) != null) {
            mSecondLevelUrlMap.get(key).put(secondLevelMapKey, secondLevelMapJsonObject.getString(KEY_REQUEST_URL));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put(secondLevelMapKey, secondLevelMapJsonObject.getString(KEY_REQUEST_URL));
            mSecondLevelUrlMap.put(key, map);
        }
        addUrlToHostSet(secondLevelMapJsonObject.getString(KEY_REQUEST_URL));
    }

    private void parseThirdLevelUrls(String key, String secondLevelMapKey, String thirdLevelMapKey, JSONObject thirdLevelMapJsonObject)
            throws JSONException {
        // Creates the outer map lazily so the lookups below can chain get(key) without a null
        // check.
        if (mThirdLevelUrlMap.get(key) == null) {
            mThirdLevelUrlMap.put(key, new HashMap<String, Map<String,String>>());
        }
        if (mThirdLevelUrlMap.get(key).get(secondLevelMapKey) != null) {
            mThirdLevelUrlMap.get(key).get(secondLevelMapKey).put(thirdLevelMapKey,
                    thirdLevelMapJsonObject.getString(KEY_REQUEST_URL));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put(thirdLevelMapKey, thirdLevelMapJsonObject.getString(KEY_REQUEST_URL));
            mThirdLevelUrlMap.get(key).put(secondLevelMapKey, map);
        }
        addUrlToHostSet(thirdLevelMapJsonObject.getString(KEY_REQUEST_URL));
    }

    private void parseFourthLevelUrls(String key, String secondLevelMapKey, String thirdLevelMapKey, String fourthLevelMapKey,
            JSONObject fourthLevelMapJsonObject) throws JSONException {
        // A new key gets the full path key -> secondLevelMapKey -> thirdLevelMapKey -> empty map,
        // so the check below passes and the put fills that empty map. Example: the first entry (a,
        // b, c, d) builds a -> b -> c -> {} here and then stores d.
        if (mFourthLevelUrlMap.get(key) == null) {
            Map<String, Map<String, String>> thirdLevelMap = new HashMap<>();
            thirdLevelMap.put(thirdLevelMapKey, new HashMap<String, String>());
            Map<String, Map<String,Map<String, String>>> secondLevelMap = new HashMap<>();
            secondLevelMap.put(secondLevelMapKey, thirdLevelMap);
            mFourthLevelUrlMap.put(key, secondLevelMap);
        }
        if (mFourthLevelUrlMap.get(key).get(secondLevelMapKey) != null
                && mFourthLevelUrlMap.get(key).get(secondLevelMapKey).get(thirdLevelMapKey) != null) {
            mFourthLevelUrlMap.get(key).get(secondLevelMapKey).get(thirdLevelMapKey).put(fourthLevelMapKey,
                    fourthLevelMapJsonObject.getString(KEY_REQUEST_URL));
        } else {
            // Here key and secondLevelMapKey exist but the third level is new, so only the
            // innermost map is added.
            if (mFourthLevelUrlMap.get(key).get(secondLevelMapKey) != null) {
                Map<String, String> map = new HashMap<>();
                map.put(fourthLevelMapKey, fourthLevelMapJsonObject.getString(KEY_REQUEST_URL));
                mFourthLevelUrlMap.get(key).get(secondLevelMapKey).put(thirdLevelMapKey, map);
            } else {
                // Example: after (a, b, c, d), the entry (a, e, f, g) has no a -> e yet, so this
                // branch builds e -> f -> {g} under a.
                Map<String, String> map = new HashMap<>();
                map.put(fourthLevelMapKey, fourthLevelMapJsonObject.getString(KEY_REQUEST_URL));
                Map<String, Map<String, String>> thirdLevelMap = new HashMap<>();
                thirdLevelMap.put(thirdLevelMapKey, map);
                mFourthLevelUrlMap.get(key).put(secondLevelMapKey, thirdLevelMap);
            }
        }
        addUrlToHostSet(fourthLevelMapJsonObject.getString(KEY_REQUEST_URL));
    }

    /**
     * Top-level keys that are not parsed as url entries.
     */
    private boolean isKeyToSkip(String key) {
        // Apart from the appStore prefix, which matches any key that starts with it, these are
        // exact matches; any other top-level key is read as a url entry.
        return key.equals(KEY_BASIC_DISTANCE) || key.equals(KEY_BASE_LOCATION) || key.equals("resources") ||
                key.equals("jobsInfo") || key.startsWith("appStore");
    }

    private void addUrlToHostSet(String uriString) {
        // Uri.parse does not validate the string, so a malformed url adds whatever host it yields,
        // which may be null.
        Uri uri = Uri.parse(uriString);
        mHostSet.add(uri.getHost());
    }
}
