/*
 * Turns one badge JSON object into a Badge, choosing the image that fits the screen density.
 * parseValues reads the position and the badge image array, then delegates to
 * parseDesiredImageUrl, which converts densityDpi to a type label through getTypeForDensity and
 * scans the array for the first entry with that label.
 */
package com.taltatia.common.badges;

import android.content.res.Resources;
import android.support.annotation.StringDef;
import android.support.annotation.VisibleForTesting;
import android.util.DisplayMetrics;

import com.taltatia.common.log.Hipster;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadgeParser {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_MDPI, TYPE_HDPI, TYPE_XHDPI, TYPE_XXHDPI, TYPE_XXXHDPI})
    public @interface Type {}
    public static final String TYPE_MDPI = "ANDROID_MDPI";
    public static final String TYPE_HDPI = "ANDROID_HDPI";
    public static final String TYPE_XHDPI = "ANDROID_XHDPI";
    public static final String TYPE_XXHDPI = "ANDROID_XXHDPI";
    private static final String TYPE_XXXHDPI = "ANDROID_XXXHDPI";

    public static final String POSITION = "position";
    public static final String BADGE_IMAGES = "badgeImages";
    public static final String TYPE = "type";
    public static final String PATH = "path";

    public static Badge parseValues(JSONObject badgesJson, Resources resources){
        try{
            if(badgesJson.has(POSITION) && badgesJson.has(BADGE_IMAGES)){
                final String position = badgesJson.getString(POSITION);
                final String url = parseDesiredImageUrl(badgesJson.getJSONArray(BADGE_IMAGES), resources);
                return new Badge(position, url);
            }
        } catch (JSONException e) {
            Hipster.e(e, "Parsing Badge from json failed. ");
        }
        // Fallback when either key is missing or a JSON read throws: a centred badge with an empty
        // URL, so callers never receive null.
        return new Badge(Badge.POSITION_HOVER_CENTER, "");
    }

    private static String parseDesiredImageUrl(JSONArray badgesArray, Resources resources) throws JSONException {
        final int density = resources.getDisplayMetrics().densityDpi;
        final String desiredType = getTypeForDensity(density);

        // Returns the path of the first entry whose type matches; an entry without type, or a
        // matching one without path, throws, which parseValues turns into the fallback badge, and
        // no match at all gives an empty string.
        for(int i = 0; i < badgesArray.length();i++){
            final JSONObject badge = badgesArray.getJSONObject(i);
            if (badge.getString(TYPE).equals(desiredType)){
                return badge.getString(PATH);
            }
        }
        return "";
    }

    @VisibleForTesting
    @Type
    public static String getTypeForDensity (int density) {
        String type;
        // Buckets follow the platform thresholds 240, 320 and 480 dpi, with 480 * 4 / 3 = 640 as
        // the top bound; for example 420 dpi is at least 320 and below 480, so it maps to
        // ANDROID_XHDPI, while 640 or more maps to ANDROID_XXXHDPI.
        if (density < DisplayMetrics.DENSITY_HIGH) {
            type = TYPE_MDPI;
        } else if (density >= DisplayMetrics.DENSITY_HIGH && density < DisplayMetrics.DENSITY_XHIGH) {
            type = TYPE_HDPI;
        } else if (density >= DisplayMetrics.DENSITY_XHIGH && density < DisplayMetrics.DENSITY_XXHIGH) {
            type = TYPE_XHDPI;
        } else if (density >= DisplayMetrics.DENSITY_XXHIGH && density < DisplayMetrics.DENSITY_XXHIGH * 4/3) {
            type = TYPE_XXHDPI;
        } else {
            type = TYPE_XXXHDPI;
        }
        return type;
    }
}
