/*
 * Receives taps on a header's ticker button with its position, header id and checked state.
 */
package de.zenrorix.android.behaviour;

public interface HeaderTickerButtonListener {

    public void onHeaderTickerButtonClick(int position, String headerId, boolean checked);
}
