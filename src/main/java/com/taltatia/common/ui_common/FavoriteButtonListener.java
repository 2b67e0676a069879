/*
 * Click handler for a card's favorite button. On click it reads an opt-out flag from the injected
 * settings storage. Unless opted out, it hides the clicked button and shows the given progress
 * view. It then forwards the stored position and favorite state to the card listener if that
 * listener is still reachable. Injection in the constructor fills mSettingsStorage, which onClick
 * reads.
 */
package com.taltatia.common.ui_common;

import android.content.Context;
import android.view.View;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * OnClickListener for Card-Elements in Listviews (favorite button in this example).
 */
public class FavoriteButtonListener implements View.OnClickListener {

    @Inject
    SettingsStorage mSettingsStorage;
    /**
     * Held weakly so this handler does not keep the card callback or the progress view alive;
     * either may be gone when the click arrives.
     */
    private WeakReference<CardButtonListener> mListener;
    private WeakReference<View> mProgressBar;
    private boolean mIsInFavorite;
    private int mPosition;

    public FavoriteButtonListener(Context activity, CardButtonListener listener, int position,
                                  boolean isInTicker, View progressBar){
        AppDependencyInjection.getComponent(activity).inject(this);
        mListener = new WeakReference<CardButtonListener>(listener);
        mProgressBar = new WeakReference<View>(progressBar);
        mIsInFavorite = isInTicker;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        // The flag defaults to false when the key is absent, so the button is swapped for the
        // progress view unless the flag was stored as true.
        boolean isOptedOut = mSettingsStorage.readBooleanValue("isOptedOut", false);
        if(!isOptedOut) {
            // Hide ticker-button and show progressbar
            v.setVisibility(View.GONE);
            mProgressBar.get().setVisibility(View.VISIBLE);
        }
        // The callback fires only while the weakly held listener still exists; otherwise the click
        // ends after the view swap.
        if(mListener.get() != null) {
            mListener.get().onCardFavoriteClick(mPosition, mIsInFavorite);
        }
    }

}
