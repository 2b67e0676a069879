/*
 * Contract for adding a favorite from a title, text, logo URL and class simple name, each
 * returning a boolean.
 */
package de.zenrorix.android.behaviour;

public interface PrivacyAwareFavoriteHandler {

    public boolean addFavorite(String title, String text, String logoURL, String favoriteClassSimpleName);

    public boolean addFavoriteWithToast(String title, String text, String logoURL, String favoriteClassSimpleName);
}
