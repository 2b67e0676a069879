/*
 * Receives taps on a card's ticker toggle, together with its current state, and on its location
 * button.
 */
package de.zenrorix.android.behaviour;

public interface CardButtonListener {

    public void onCardTickerClick(int position, boolean currentTickerStatus);
    public void onCardLocationClick(int position);
}
