package com.taltatia.common.cards;

import android.widget.ImageView;

/**
 * Listener for clicks on card items.
 */
public interface OnCardItemClickListener {
    /**
     * The card has been clicked.
     * @param imageView which was clicked inside the card.
     * @param position position of the clicked image.
     */
    void onCardClicked(ImageView imageView, int position);
}
