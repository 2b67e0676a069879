/*
 * One Gson is shared across all calls; Gson instances are thread-safe, so concurrent use needs no
 * locking.
 */
package com.foursquare.internal.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson that pilgrim stores its state with. NaN and infinities are allowed, because log
 * probabilities may be infinite.
 */
public final class ComponentFactory {
    /**
     * Without this option Gson throws when asked to write NaN or an infinity.
     */
    private static final Gson GSON = new GsonBuilder().serializeSpecialFloatingPointValues().create();

    private ComponentFactory() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
