/*
 * String map whose iteration follows insertion order, as LinkedHashMap keeps it.
 */
package com.foursquare.pilgrim;

import java.util.LinkedHashMap;

/**
 * Key-value details about the user that the app hands to pilgrim.
 */
public final class PilgrimUserInfo extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;
}
