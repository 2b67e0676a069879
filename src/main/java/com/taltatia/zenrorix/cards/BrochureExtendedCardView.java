package com.taltatia.zenrorix.cards;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.ui_common.CardButtonListener;
import com.taltatia.zenrorix.favorites.StarButton;
import com.velmenix.android.R;

/**
 * View holding the views to show for a BrochureViewModel.
 */
@Deprecated
public class BrochureExtendedCardView extends BrochureSimpleCardView {

    private TextView locationButton;
    private StarButton favoriteButton;
    private View progressBar;

    public BrochureExtendedCardView(final Context context, final View rootView, final CardsStyle style) {
        super(context, rootView, style);
    }

    /**
     * Initialize view
     */
    @Override
    protected void init(CardsStyle style) {
        super.init(style);
        locationButton = (TextView) rootView.findViewById(R.id.gridBrochureItemLocationButton);
        favoriteButton = (StarButton) rootView.findViewById(R.id.gridBrochureItemFavouriteAddButton);
        progressBar = rootView.findViewById(R.id.gridBrochureItemProgress);
        // Only the shelf style keeps the location, favorite and progress views; every other style
        // hides all three at init.
        if (style != CardsStyle.SHELF) {
            //hide distance and favorite for other pages
            favoriteButton.setVisibility(View.GONE);
            locationButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the location and favorite buttons for a brochure. The location button is hidden when there is no distance to show.
     *
     * @param binder the wrapper for the brochure to bind to the view.
     */
    public void bindLocationAndFavoriteButtons(final BrochureBinder binder, final int position, final boolean isInFavorite, final CardButtonListener listener) {
        String distance = binder.getPrettyDistance();
        // A distance of zero or one characters counts as nothing to show and hides the button.
        // getPrettyDistance must not return null, or this throws.
        if(distance.length() <= 1){
            locationButton.setVisibility(View.GONE);
        }else{
            locationButton.setVisibility(View.VISIBLE);
            locationButton.setText(distance);
        }
        // The listener is set even when the button is hidden. The position is captured at bind
        // time, so the card must be rebound if its position changes.
        locationButton.setOnClickListener(new LocationButtonListener(listener, position));

        //show normal favorite status
        favoriteButton.setVisibility(View.VISIBLE);
        // Hiding progress on every bind undoes a spinner that a favorite click may have shown
        // before this view was recycled.
        progressBar.setVisibility(View.GONE);
        favoriteButton.syncFavorite(binder);
        // Each bind replaces the previous listener, carrying this position and the favorite state
        // known at bind time.
        favoriteButton.setOnClickListener(new com.taltatia.common.ui_common.FavoriteButtonListener(context, listener, position, isInFavorite, progressBar));
    }

    /**
     * Static, so it keeps no reference to the card view, only the callback and the position.
     */
    private static class LocationButtonListener implements View.OnClickListener {

        private CardButtonListener mListener;
        private int mPosition;

        LocationButtonListener(CardButtonListener listener, int position) {
            mListener = listener;
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            mListener.onCardLocationClick(mPosition);
        }
    }
}
