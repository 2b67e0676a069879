package com.taltatia.zenrorix.favorites;

/**
 * Implemented by activities that can add favorites while respecting the user's tracking opt-out
 * choice.
 */
public interface PrivacyAwareFavoriteHandler {

    /**
     * Adds a favorite and displays a Toast indicating the success of the operation
     * @param source The source from which this request originates
     * @param value The favorite value
     * @param type The favorite type
     * @param subject The description of the favorite
     */
    @Deprecated
    boolean addFavoriteWithToast(String source, String value, String type, String subject);

    /**
     * Adds a favorite
     * @param source The source from which this request originates
     * @param value The favorite value
     * @param type The favorite type
     * @param subject The description of the favorite
     */
    @Deprecated
    boolean addFavorite(String source, String value, String type, String subject);
}
