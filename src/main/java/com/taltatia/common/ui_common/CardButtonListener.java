/*
 * Callback contract for a card's favorite and location taps, identified by list position.
 */
package com.taltatia.common.ui_common;

public interface CardButtonListener {

    void onCardFavoriteClick(int position, boolean isCurrentlyInTicker);

    void onCardLocationClick(int position);

}
