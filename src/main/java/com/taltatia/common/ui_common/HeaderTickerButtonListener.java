/*
 * Callback for a header ticker button tap, carrying position, publisher id and favorite state.
 */
package com.taltatia.common.ui_common;

public interface HeaderTickerButtonListener {

    void onHeaderTickerButtonClick(int position, String publisherId, boolean isFavorite);

}
