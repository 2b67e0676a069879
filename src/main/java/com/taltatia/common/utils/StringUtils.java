package com.taltatia.common.utils;

import org.json.JSONArray;
import org.json.JSONException;

public class StringUtils {
    public static final char NEW_LINE = '\n';

    /**
     * A null or empty array gives "". Otherwise the elements are joined by '\n', for example
     * ["a","b","c"] gives "a\nb\nc".
     */
    public static String jsonArrayToSeparatedString(JSONArray array) throws JSONException {
        String string = "";
        if (array != null && array.length() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < array.length() - 1; i++) {
                appendWithNewLine(stringBuilder, array.getString(i));
            }
            // The last element is appended separately so the result has no trailing newline.
            stringBuilder.append(array.getString(array.length() - 1));
            string = stringBuilder.toString();
        }
        return string;
    }

    /**
     * Appends a line of text, including a terminating newline character to a {@code StringBuilder}.
     *
     * @param stringBuilder to append the text to
     * @param text to be appended
     */
    private static void appendWithNewLine(StringBuilder stringBuilder, String text) {
        stringBuilder.append(text);
        stringBuilder.append(NEW_LINE);
    }

    /**
     * Pads a String to the specified minimum length at the beginning using the specified character. If the input String length is higher or equal to the
     * specified minimum length the input String will be returned.
     *
     * @param string input String to pad
     * @param minLength minimal length of the output
     * @param padChar character used for padding
     * @return a padded String
     * @throws NullPointerException if the input String is null
     */
    public static String padStart(String string, int minLength, char padChar) {
        // Fails fast even when minLength would need no padding.
        if (string == null) {
            throw new NullPointerException();
        }

        // if there is no need for a pad, return the original string
        if (string.length() >= minLength) {
            // The same instance is returned unchanged, which also covers a zero or negative
            // minLength.
            return string;
        }

        // build a StringBuilder with the capacity of the wanted output
        // this saves the runtime/memory overhead of resizing if more chars get appended
        StringBuilder sb = new StringBuilder(minLength);

        // fill in the needed padding to reach the wanted minimum length
        for (int i = string.length(); i < minLength; i++) {
            sb.append(padChar);
        }

        // add the original String to the end of the padding
        sb.append(string);

        return sb.toString();
    }
}
