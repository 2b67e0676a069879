/*
 * Turns an error event into segment fields by splitting its stored value on "!:-:!": the first
 * piece always goes out as q4, and when Core reports premium the next piece goes out as q and up
 * to ten more go out as numbered u fields.
 */
package com.dynatrace.apm.uem.mobile.android;

public class ErrorSegment extends CustomSegment {

    /**
     * The error segment's value is a string whose parts are separated by "!:-:!".
     * The first part is always sent; with a premium license the second part and
     * up to ten further parts are sent as well.
     */
    public ErrorSegment(String name, String value, long parentTagId) {
        super(name, 6, parentTagId);
        mValue = value;
        setLcEventType(28);
    }

    @Override
    protected void addEventData(StringBuilder segBuilder) {
        if (mValue != null) {
            // The separator holds no regex metacharacters, so it splits literally, and trailing
            // empty pieces are dropped; with premium, "a!:-:!b!:-:!c" yields "|q4:a|q:b|u1:c".
            String[] errorTokens = mValue.split("!:-:!");
            if (errorTokens.length > 0) {
                segBuilder.append("|q4:" + filter(errorTokens[0]));
            }
            if (Core.isPremium()) {
                if (errorTokens.length > 1) {
                    segBuilder.append("|q:" + filter(errorTokens[1]));
                }
                if (errorTokens.length > 2) {
                    int i = 1;
                    // i numbers the u fields from 1 and the loop stops after u10, so with 14
                    // tokens u1..u10 come from tokens 2..11 and tokens 12 and 13 are dropped.
                    for (int j = 2; j < errorTokens.length && i <= 10; j++) {
                        segBuilder.append("|u" + i + ":" + filter(errorTokens[j]));
                        i++;
                    }
                }
            }
        }
    }
}
