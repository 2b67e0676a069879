/*
 * Joins the strings of a JSONArray with newline separators and no trailing newline; a null or
 * empty array gives "".
 */
package de.zenrorix.android.utils;

import org.json.JSONArray;
import org.json.JSONException;

public class StringUtils {
    public static final char NEW_LINE = '\n';

    /**
     * Example: ["a","b","c"] gives "a\nb\nc". For ["a"] the loop does not run and the result is
     * "a". The last element is appended outside the loop so that no newline follows it.
     */
    public static String jsonArrayToSeparatedString(final JSONArray jsonArray) throws JSONException {
        String result = "";
        if (jsonArray != null && jsonArray.length() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < jsonArray.length() - 1; index++) {
                appendWithNewLine(stringBuilder, jsonArray.getString(index));
            }
            stringBuilder.append(jsonArray.getString(jsonArray.length() - 1));
            result = stringBuilder.toString();
        }
        return result;
    }

    private static void appendWithNewLine(StringBuilder stringBuilder, String message) {
        stringBuilder.append(message);
        stringBuilder.append(NEW_LINE);
    }
}
