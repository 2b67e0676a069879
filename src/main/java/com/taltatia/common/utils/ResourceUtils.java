/*
 * Reads resource values that Resources has no typed getter for.
 */
package com.taltatia.common.utils;

import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.util.TypedValue;

public class ResourceUtils {

    /**
     * Reads a dimen resource declared with format="float".
     */
    public static float getFloat(Resources resources, @DimenRes int id) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references to the final value before getFloat reads it.
        resources.getValue(id, value, true);
        return value.getFloat();
    }
}
