/*
 * Declares the URL builders the favorites service uses to load, add, page and mark favorites read;
 * an implementation is injected into the service.
 */
package com.taltatia.zenrorix.favorites;

import java.io.IOException;
import java.security.InvalidKeyException;

import org.json.JSONException;

public interface FavoriteServiceUrlGenerator {
    String generateInitFavoriteUrl();

    String generateAddFavoriteUrl(String keyword, int item);

    /**
     * The caller appends "id:page," for each brochure to this builder.
     */
    StringBuilder initFavoritesDetailsUrl() throws IOException, JSONException, InvalidKeyException;

    String generateReadAllFavoriteUrl(Favorite favorite) throws Exception;

    String generateMarkBrochureAsReadUrl(long brochureId, final String source) throws Exception;

    String generateBrochurePagesListUrl(Favorite favorite);
}
