/*
 * Turns a flat list of wrapper items, each either a group header or a favorite brochure, into two
 * row types for the grid. Headers show the group name, a checked favorite toggle and an optional
 * overflow label, and forward delete and overflow taps to the presenter. Brochure cards are filled
 * by the two injected binders and open the brochure viewer with a shared-element transition.
 * setPresenter and setActivity must be called before rows are bound or tapped, since the click
 * handlers use both.
 */
package com.taltatia.zenrorix.favorites.view;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.brochures.BrochureThumbnailView;
import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.cards.BrochureCardWithFavoriteAndLocationViewHolder;
import com.taltatia.zenrorix.cards.HeaderViewHolder;
import com.taltatia.zenrorix.favorites.Favorites;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so the fragment's span lookup can give header rows the full grid width.
     */
    static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FAVORITE = 2;

    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    /**
     * Held by reference from setItems, not copied, so clear() empties the caller's list too; null
     * until setItems and counted as empty.
     */
    private List<ItemWrapperViewModel> items;
    private Favorites.Presenter presenter;
    private FragmentActivity activity;

    private final BrochureCardBinder brochureCardBinder;
    private final CardLocationInfoBinder cardLocationInfoBinder;

    @Inject
    FavoritesAdapter(BrochureCardBinder brochureCardBinder,
                            CardLocationInfoBinder cardLocationInfoBinder) {
        this.brochureCardBinder = brochureCardBinder;
        this.cardLocationInfoBinder = cardLocationInfoBinder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_reloaded_listgroup, parent, false);
            holder = new HeaderViewHolder(itemView);
            ((HeaderViewHolder) holder).overflowIndicatorTextView.setText(R.string.overflow_button_text);
        } else {
            // The card layout id comes from the injected provider each time a card holder is
            // created.
            int layoutId = apptimizeProvider.getBrochureItemLayoutResourceId();
            View itemView =  LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = new BrochureCardWithFavoriteAndLocationViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            bindHeader(holder, position);
        } else {
            bindFavorite(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, which is 0 while items is null.
        return items.get(position).isGroupHeader() ? VIEW_TYPE_HEADER : VIEW_TYPE_FAVORITE;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<ItemWrapperViewModel> items) {
        this.items = items;
    }

    public void clear() {
        if (items != null) {
            // Empties the list in place, so getFavorites afterwards returns the same, now empty,
            // list.
            items.clear();
        }
    }

    public void setPresenter(Favorites.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public List<ItemWrapperViewModel> getFavorites() {
        return items;
    }

    /** Returns the position of header in getFavorites() list, which has already grouped accordingly */
    int getFavoritePosition(String name) {
        // Linear scan returning the first matching header; for items [header "A", favorite, header
        // "B"] and name "B" the result is 2.
        for (int position = 0; position < items.size(); position++) {
            ItemWrapperViewModel model = items.get(position);
            FavoriteHeaderViewModel header = model.getGroupHeader();
            if (model.isGroupHeader() && header != null && header.getText().contentEquals(name)) {
                return position;
            }
        }
        return -1;
    }

    private void bindFavorite(RecyclerView.ViewHolder holder, int position) {
        BrochureViewModel item = items.get(position).getFavorite();
        BrochureCardWithFavoriteAndLocationViewHolder viewHolder = (BrochureCardWithFavoriteAndLocationViewHolder) holder;
        brochureCardBinder.bind(viewHolder, item, false);
        cardLocationInfoBinder.bind(viewHolder, item);

        // The position-based name is unique among rows and is also put in the viewer intent so the
        // shared image can be matched.
        String itemTransitionName = "favorites_" + position;
        ViewCompat.setTransitionName(viewHolder.getPreviewImage(), itemTransitionName);

        viewHolder.getItemView().setOnClickListener(v -> {
            // A wrapper without a favorite leaves the tap without effect.
            if (item != null) {
                presenter.onFavoriteClicked(item.getId());

                // Defaults to the recommended-size preview URL; replaced below by the URL a
                // BrochureThumbnailView last loaded, so the viewer starts from the image already
                // shown.
                String sharedElementImageUrl = item.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(activity, true));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        viewHolder.getPreviewImage(), itemTransitionName);

                if (viewHolder.getPreviewImage() instanceof BrochureThumbnailView) {
                    sharedElementImageUrl = ((BrochureThumbnailView) viewHolder.getPreviewImage()).getLastLoadedImageUrl();
                }

                Intent intent = new BrochureViewerIntentBuilder()
                        .setPage(item.getPage())
                        .setPageCount(item.getPageCount())
                        .setPageType("Ticker")
                        .setDynamicBrochure(item.isDynamic())
                        .setBrochureId(item.getId())
                        .setLocation(item.getLat(), item.getLng())
                        .setPreviewUrl(sharedElementImageUrl)
                        .setTransitionName(itemTransitionName)
                        .build(activity);

                ActivityCompat.startActivity(activity, intent, options.toBundle());
            }
        });
        viewHolder.getLocationButton().setOnClickListener(v -> presenter.onLocationClick(item));
    }

    private void bindHeader(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

        final FavoriteHeaderViewModel groupHeader = items.get(position).getGroupHeader();

        // A missing header shows an empty label.
        viewHolder.labelTextView.setText((groupHeader != null) ? groupHeader.getText() : "");
        // Toggle and spinner are reset on every bind because recycled holders may still show a
        // previous delete in progress.
        viewHolder.favouriteView.setChecked(true);
        viewHolder.favouriteView.setVisibility(View.VISIBLE);
        viewHolder.progressView.setVisibility(View.GONE);
        if (groupHeader != null && groupHeader.getHasOverflow()) {
            viewHolder.overflowIndicatorTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.overflowIndicatorTextView.setVisibility(View.GONE);
        }

        // Both listeners read the current adapter position rather than the bound one, since rows
        // may have moved; NO_POSITION means the row is being removed, so the tap is ignored.
        viewHolder.setClickListeners(() -> {
                    int currentPosition = viewHolder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The toggle is swapped for a spinner while the presenter deletes the group;
                    // it stays so until the row is rebound.
                    viewHolder.favouriteView.setVisibility(View.GONE);
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                    presenter.onDeleteFavorite(items.get(currentPosition).getGroupHeader(), activity);
                },
                () -> {
                    int currentPosition = viewHolder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final FavoriteHeaderViewModel headerClickedOverlay = items.get(currentPosition).getGroupHeader();
                    // Falls back to an empty title when the header is missing; the header,
                    // possibly null, is still passed on.
                    String title = headerClickedOverlay != null ? headerClickedOverlay.getText() : "";
                    presenter.onShowOverflow(title, headerClickedOverlay);
                });
    }
}
