/*
 * Builds the two URIs that an App Indexing action needs for a store. One is a public web URL with
 * the city, publisher-plus-street and "v-f"-prefixed id as path segments. The other is an
 * android-app deep link to the expanded store details card. Path text is made URL-safe by mapping
 * accented characters through SearchCharMapping and then replacing everything except ASCII
 * letters, digits and dashes.
 */
package com.taltatia.zenrorix.deeplinks.appindexing;

import android.content.Context;
import android.net.Uri;

import com.taltatia.zenrorix.network.stores.Store;
import com.velmenix.android.R;

import java.util.Map;

public class StoreDetailsAppIndexingUrlMapper {

    public static final String WEB_ZENRORIX_STOREDETAIL_URL = "http://www.brochures-de.example/Filialen/";
    public static final String WEB_MEINPROSPEKT_STOREDETAIL_URL = "http://www.leaflets-de.example/Filialen/";
    public static final String WEB_VELMENIX_STOREDETAIL_URL = "http://www.circulars-us.example/stores/";
    public static final String WEB_TALTATIA_STOREDETAIL_URL = "http://www.catalogues-fr.example/Magasins/";

    public static Uri getWebStoreDetailUrl(Store store) {

        String result = null;

        // The switch is on a fixed literal, so result is always WEB_VELMENIX_STOREDETAIL_URL.
        switch ("velmenix") {
            case "zenrorix":
            case "samsung":
                result = WEB_ZENRORIX_STOREDETAIL_URL;
                break;
            case "meinprospekt":
                result = WEB_MEINPROSPEKT_STOREDETAIL_URL;
                break;
            case "velmenix":
                result = WEB_VELMENIX_STOREDETAIL_URL;
                break;
            case "taltatia":
                result = WEB_TALTATIA_STOREDETAIL_URL;
                break;
        }

        // Example: city "Berlin", publisher "Foo", street "Main St.", id 42 gives
        // ".../stores/Berlin/Foo-Main-St/v-f42".
        return appendPaths(Uri.parse(result), store);
    }

    public static Uri getDeeplinkStoreDetailUrl(Context context, int storeId) {

        String result = "android-app://" + "com.velmenix.android" +
                "/" +
                context.getString(R.string.app_url_scheme) +
                "/storedetailscard" +
                "/expanded" +
                "/" + storeId;

        return Uri.parse(result);
    }

    /**
     * After encodeUrl only letters, digits and dashes remain, so appendPath has nothing left to
     * percent-encode. A null name or street becomes the text "null" through string concatenation.
     */
    private static Uri appendPaths(Uri uri, Store store) {

        return uri
                .buildUpon()
                .appendPath(encodeUrl(store.getCity()))
                .appendPath(encodeUrl(store.getPublisherName() + "-" + store.getStreet()))
                .appendPath("v-f" + store.getId())
                .build();
    }

    /**
     * Order matters: apostrophes are removed before separators become dashes, so "Mueller's Cafe,
     * Nord" becomes "Muellers-Cafe--Nord", then "Muellers-Cafe-Nord". Leading dashes are kept,
     * while trailing ones are stripped.
     */
    private static String encodeUrl(String urlToEncode) {

        return mapCharsToASCII(urlToEncode)
                .replaceAll("'", "")
                .replaceAll("[\\s ,.\\&:;]", "-")
                .replaceAll("[^A-Za-z0-9-]", "-")
                .replaceAll("-+", "-")
                .replaceAll("-+$", "");
    }

    /**
     * Map problematic chars to an ASCII representation.
     **/
    private static String mapCharsToASCII(String stringToReplace) {

        Map<Character, String> CHAR_MAAPING = SearchCharMapping.getCharMappingDefault();
        StringBuilder result = new StringBuilder();

        // A null input throws NullPointerException here.
        for (char c : stringToReplace.toCharArray()) {

            String replacement;

            // Characters without an entry are copied unchanged, and encodeUrl later turns any
            // remaining non-ASCII ones into dashes, for example 'ß' becomes "ss" but an unmapped
            // letter becomes "-".
            if ((replacement = CHAR_MAAPING.get(c)) != null) {
                result.append(replacement);
            } else {
                result.append(c);
            }
        }

        return result.toString();
    }
}
