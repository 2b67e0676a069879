/*
 * Shows brochure cards in a RecyclerView and forwards card taps to one OnCardActionListener. Each
 * bind hands drawing to binders: the brochure and location binders always, and the favorite binder
 * only after setShowFavoriteStatus(true). Click handlers are static nested classes that hold the
 * listener through a WeakReference, so the card views do not keep it alive; once it is collected,
 * taps are dropped. Items, listener and favorite flag come in through setters and are read on the
 * next bind.
 */
package com.taltatia.zenrorix.brochures;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.cards.BrochureCardWithFavoriteAndLocationViewHolder;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BrochuresRecyclerAdapter extends RecyclerView.Adapter<BrochureCardWithFavoriteAndLocationViewHolder> {

    /**
     * Starts as an immutable empty list, so getItemCount returns 0 before setItems is called.
     */
    private List<BrochureViewModel> items = Collections.emptyList();

    private final BrochureCardBinder brochureCardBinder;
    private final CardFavoriteBinder cardFavoriteBinder;
    private final CardLocationInfoBinder cardLocationBinder;
    private final SettingsStorage settingsStorage;

    private final ZenrorixApptimizeProvider apptimizeProvider;

    private OnCardActionListener cardActionListener;

    /**
     * Defaults to false, so favorite state is not bound until setShowFavoriteStatus(true) is
     * called.
     */
    private boolean showFavoriteStatus;

    @Inject
    BrochuresRecyclerAdapter(BrochureCardBinder brochureCardBinder,
                             CardFavoriteBinder cardFavoriteBinder,
                             CardLocationInfoBinder cardDistanceBinder,
                             SettingsStorage settingsStorage,
							 ZenrorixApptimizeProvider apptimizeProvider) {
        this.brochureCardBinder = brochureCardBinder;
        this.cardFavoriteBinder = cardFavoriteBinder;
        this.cardLocationBinder = cardDistanceBinder;
        this.settingsStorage = settingsStorage;
		this.apptimizeProvider = apptimizeProvider;
	}

    @Override
    public BrochureCardWithFavoriteAndLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout id comes from the Apptimize provider, so the card layout can differ by
        // what that provider returns. attachToRoot is false because RecyclerView adds the view to
        // its parent itself.
        final View v = LayoutInflater.from(parent.getContext()).inflate(apptimizeProvider.getBrochureItemLayoutResourceId(), parent, false);
        return new BrochureCardWithFavoriteAndLocationViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BrochureCardWithFavoriteAndLocationViewHolder holder, int position) {
        final BrochureViewModel brochure = items.get(position);
        brochureCardBinder.bind(holder, brochure, false);
        cardLocationBinder.bind(holder, brochure);

        // When this is skipped, nothing here resets the favorite views, so a recycled holder keeps
        // whatever they showed before.
        if (showFavoriteStatus) {
            cardFavoriteBinder.bind(holder, brochure);
        }

        // New listeners are made on every bind, so each one captures the brochure now at this
        // position rather than one from an earlier bind of the recycled holder.
        holder.itemView.setOnClickListener(new BrochureClickListener(holder.getPreviewImage(), brochure,
                cardActionListener));
        holder.getFavoriteButton().setOnClickListener(new FavoriteClickListener(settingsStorage, brochure, cardActionListener,
                holder.getProgressBar()));
        holder.getLocationButton().setOnClickListener(new DistanceClickListener(brochure, cardActionListener));
        // Gives the preview image a name built from its position, e.g. position 3 yields
        // "brochures_3", so a shared-element transition can match it.
        ViewCompat.setTransitionName(holder.getPreviewImage(), "brochures_" + position);
    }

    /**
     * Stores the list reference as given. Nothing here notifies the RecyclerView, and rows read
     * the new list only when they are bound again.
     */
    public void setItems(List<BrochureViewModel> items) {
        this.items = items;
    }

    public void setCardActionListener(OnCardActionListener cardActionListener) {
        this.cardActionListener = cardActionListener;
    }

    public void setShowFavoriteStatus(boolean showFavoriteStatus) {
        this.showFavoriteStatus = showFavoriteStatus;
    }

    /**
     * Forwards a card tap together with the card's preview image view.
     */
    private static class BrochureClickListener implements View.OnClickListener {
        private final ImageView previewImage;
        private final BrochureViewModel brochureViewModel;
        private final WeakReference<OnCardActionListener> onCardActionListener;

        BrochureClickListener(ImageView previewImage, BrochureViewModel brochureViewModel,
                              OnCardActionListener onCardActionListener) {
            this.previewImage = previewImage;
            this.brochureViewModel = brochureViewModel;
            this.onCardActionListener = new WeakReference<>(onCardActionListener);
        }

        @Override
        public void onClick(View v) {
            if (onCardActionListener.get() != null) {
                onCardActionListener.get().onBrochureClick(previewImage, brochureViewModel);
            }
        }
    }

    private static class FavoriteClickListener implements View.OnClickListener {
        private final BrochureViewModel brochureViewModel;
        private final WeakReference<OnCardActionListener> onCardActionListener;
        private final WeakReference<View> progressBar;
        private final SettingsStorage settingsStorage;

        FavoriteClickListener(SettingsStorage settingsStorage, BrochureViewModel brochureViewModel,
                              OnCardActionListener onCardActionListener, View progressBar) {
            this.settingsStorage = settingsStorage;
            this.brochureViewModel = brochureViewModel;
            this.onCardActionListener = new WeakReference<>(onCardActionListener);
            this.progressBar = new WeakReference<>(progressBar);
        }

        @Override
        public void onClick(View v) {
            // Unless the stored "isOptedOut" flag is true (a missing value counts as false), the
            // tapped favorite button is hidden and the progress bar shown before the listener is
            // told. When the user is opted out, both views stay as they are.
            if (!settingsStorage.readBooleanValue("isOptedOut", false)) {
                v.setVisibility(View.GONE);
                progressBar.get().setVisibility(View.VISIBLE);
            }
            if (onCardActionListener.get() != null) {
                onCardActionListener.get().onFavoriteClick(brochureViewModel);
            }
        }
    }

    private static class DistanceClickListener implements View.OnClickListener {
        private final BrochureViewModel brochureViewModel;
        private final WeakReference<OnCardActionListener> onCardActionListener;

        DistanceClickListener(BrochureViewModel brochureViewModel, OnCardActionListener onCardActionListener) {
            this.brochureViewModel = brochureViewModel;
            this.onCardActionListener = new WeakReference<>(onCardActionListener);
        }

        @Override
        public void onClick(View v) {
            if (onCardActionListener.get() != null) {
                onCardActionListener.get().onDistanceClick(brochureViewModel);
            }
        }
    }

    /**
     * Receives card actions from the click handlers. Each method gets the brochure that was bound
     * when the handler was created.
     */
    interface OnCardActionListener {
        void onBrochureClick(ImageView imageView, BrochureViewModel brochureViewModel);

        void onDistanceClick(BrochureViewModel brochureViewModel);

        void onFavoriteClick(BrochureViewModel brochureViewModel);
    }
}
