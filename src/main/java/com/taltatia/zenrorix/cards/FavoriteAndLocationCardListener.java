package com.taltatia.zenrorix.cards;

/**
 * Callback for handling clicks on the favorite and location button of a card.
 */
public interface FavoriteAndLocationCardListener {

    /**
     * Invoked when the location icon was clicked.
     *
     * @param position Index of the object this card represents in the adapter.
     */
    void onLocationClicked(int position);

    /**
     * Invoked when the favorite button was clicked.
     *
     * @param position Index of the object this card represents in the adapter.
     */
    void onFavoriteClicked(int position);
}
