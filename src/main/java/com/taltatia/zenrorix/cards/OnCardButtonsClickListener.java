/*
 * Callbacks for a card's location and favorite buttons, keyed by card position, plus an opt-out
 * query.
 */
package com.taltatia.zenrorix.cards;

public interface OnCardButtonsClickListener {

  void onCardLocationClick(int position);

  void onCardFavoriteClick(int position);

  boolean isOptedOut();

}
