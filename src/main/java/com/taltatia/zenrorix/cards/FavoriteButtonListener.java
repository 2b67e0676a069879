/*
 * Handles a tap on a shelf brochure's favorite button. Unless the listener reports it is opted
 * out, the button is hidden and the progress view shown, then the brochure is passed to the
 * listener. Listener and progress view are held weakly, so this handler does not keep them alive.
 */
package com.taltatia.zenrorix.cards;

import android.view.View;

import com.taltatia.zenrorix.shelf.ShelfBrochureViewModel;
import com.taltatia.zenrorix.shelf.ShelfItemClickListener;

import java.lang.ref.WeakReference;

public class FavoriteButtonListener implements View.OnClickListener {

    private final ShelfBrochureViewModel brochure;
    private WeakReference<ShelfItemClickListener> listener;
    private WeakReference<View> progressBar;

    public FavoriteButtonListener(ShelfItemClickListener listener, ShelfBrochureViewModel brochure, View progressBar) {
        this.listener = new WeakReference<>(listener);
        this.brochure = brochure;
        this.progressBar = new WeakReference<>(progressBar);
    }

    @Override
    public void onClick(View v) {
        // If the listener has been garbage collected, the click does nothing at all.
        if (listener.get() != null) {

            if (!listener.get().isOptedOut()) {
                v.setVisibility(View.INVISIBLE);
                progressBar.get().setVisibility(View.VISIBLE);
            }

            listener.get().onCardFavoriteClick(brochure);
        }
    }
}
