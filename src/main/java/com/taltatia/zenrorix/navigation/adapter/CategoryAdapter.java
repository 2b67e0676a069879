/*
 * Feeds a RecyclerView a flat list of category rows, where each entry is either a category header
 * (type 1) or a brochure card (type 2). The constructor pulls its binders and services from the
 * app component for the given context. setItems supplies the list that getItemCount,
 * getItemViewType and both bind methods index by position. onCreateViewHolder inflates a header
 * layout for type 1 and a brochure layout for every other type. onBindViewHolder then dispatches
 * on the row's type to header or brochure binding, and every click is forwarded to the
 * CategoriesViewItemListener given at construction.
 */
package com.taltatia.zenrorix.navigation.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardHolderBindable;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.cards.FavoriteAndLocationCardHolderBindable;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.taltatia.zenrorix.categories.CategoriesViewItemListener;
import com.taltatia.zenrorix.categories.CategoriesViewModel;
import com.taltatia.zenrorix.categories.CategoryBrochureViewModel;
import com.taltatia.zenrorix.categories.CategoryHeaderViewModel;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.StarButton;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("ConstantConditions")
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    @Inject
    SettingsStorage mSettingsStorage;
    @Inject
    FavoriteManager mFavoriteManager;
    @Inject
    BrochureCardBinder brochureCardBinder;
    @Inject
    CardFavoriteBinder cardFavoriteBinder;
    @Inject
    CardLocationInfoBinder cardLocationInfoBinder;
    @Inject
    BrochureViewStatsSettings mBrochureViewStatsSettings;
    @Inject
    Picasso picasso;

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called. setItems stores the
     * caller's list reference, so later changes the caller makes to that list show through here.
     */
    private List<CategoriesViewModel> items = new ArrayList<>();
    private CategoriesViewItemListener categoryItemListener;

    public CategoryAdapter(Context context, CategoriesViewItemListener categoryItemListener) {
        // Injection runs first, so every @Inject field is set before any holder is created or
        // bound. The same context is kept for inflating layouts and loading strings.
        AppDependencyInjection.getComponent(context).inject(this);
        this.categoryItemListener = categoryItemListener;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // 1 is the category header type, everything else is a brochure item
        if (viewType == 1) {
            // Inflating with attachToRoot set to false applies the parent's layout params while
            // leaving it to RecyclerView to attach the view.
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.grid_category_header_item, parent, false);

            holder = new HeaderViewHolder(view);
        } else {
            // The brochure layout is asked from the apptimize provider each time a holder is
            // created. Whatever layout it returns must contain every id ItemViewHolder looks up,
            // or its fields end up null.
            @LayoutRes int layoutId = apptimizeProvider.getBrochureItemLayoutResourceId();

            View view = LayoutInflater.from(mContext)
                    .inflate(layoutId, parent, false);

            holder = new ItemViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the same type that decided the holder class at creation. A type-2 row
        // always holds an ItemViewHolder, because every type other than 1 creates one. A row of
        // any other type still gets an ItemViewHolder created, but throws IllegalArgumentException
        // here.
        switch (getItemViewType(position)) {
            case 1:
                bindHeaderViewHolder((HeaderViewHolder) viewHolder, position);
                break;
            case 2:
                bindItemViewHolder((ItemViewHolder) viewHolder, position);
                break;
            default:
                throw new IllegalArgumentException("Unknown view type.");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the model, so a header entry must report 1 and a brochure
        // entry 2. A position outside the list throws IndexOutOfBoundsException.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<CategoriesViewModel> items) {
        // Nothing is notified here, so the caller must call a notify method such as
        // notifyDataSetChanged afterwards for the RecyclerView to redraw.
        this.items = items;
    }

    private void bindHeaderViewHolder(HeaderViewHolder viewHolder, final int position) {
        final CategoryHeaderViewModel category = items.get(position).getCategoryHeader();

        viewHolder.headerTitleView.setText(category.getName());
        // Recycled holders may still show the progress state from an earlier click. Every bind
        // therefore resets the holder to star visible and progress hidden.
        viewHolder.headerProgressBar.setVisibility(View.GONE);
        viewHolder.headerFavoriteButton.setVisibility(View.VISIBLE);
        viewHolder.headerFavoriteButton.syncFavorite(category.getFavoriteType(), category.getFavoriteValue());
        // A click swaps the star for the progress bar until the next bind. The listener looks the
        // header up again at click time through the position captured now, so it receives whatever
        // header sits at that index then.
        viewHolder.headerFavoriteButton.setOnClickListener((view) -> {
            viewHolder.headerFavoriteButton.setVisibility(View.GONE);
            viewHolder.headerProgressBar.setVisibility(View.VISIBLE);
            categoryItemListener.onFavoriteButtonClicked(items.get(position).getCategoryHeader());
        });

        if (category.hasOverflow()) {
            viewHolder.headerMoreButton.setVisibility(View.VISIBLE);
            viewHolder.headerMoreButton.setOnClickListener((view) ->
                    categoryItemListener.onMoreButtonClicked(items.get(position).getCategoryHeader()));
        } else {
            // INVISIBLE, not GONE, so the button keeps its space in the header layout. The row's
            // height then stays the same whether or not the category has overflow.
            viewHolder.headerMoreButton.setVisibility(View.INVISIBLE);
        }
    }

    private void bindItemViewHolder(final ItemViewHolder viewHolder, final int position) {
        // Both models come from the same entry. The header supplies the category name used in the
        // accessibility label below.
        final CategoryBrochureViewModel brochure = items.get(position).getBrochure();
        final CategoryHeaderViewModel category = items.get(position).getCategoryHeader();

        // Binding with shared card logic
        brochureCardBinder.bind(viewHolder, brochure, false);
        // The location and favorite binders run after the base card binding, reaching the same
        // holder through its bindable interfaces.
        cardLocationInfoBinder.bind(viewHolder, brochure);
        cardFavoriteBinder.bind(viewHolder, brochure);

        viewHolder.locationButton.setOnClickListener((view) -> categoryItemListener.onBrochureLocationClick(brochure));
        viewHolder.favoriteButton.setOnClickListener(view -> {
            // Same star-to-progress swap as in the header. It lasts until the holder is bound
            // again.
            viewHolder.favoriteButton.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            categoryItemListener.onFavoriteButtonClicked(brochure);
        });
        // Passes the preview image along with the brochure so the listener can use that exact
        // view, for example as a shared element. Its transition name is set below.
        viewHolder.rootView.setOnClickListener(view -> categoryItemListener.onCardClicked(viewHolder.previewImage, brochure));

        // Category specific accessibility label.
        viewHolder.rootView.setContentDescription(mContext.getString(R.string.accessibility_category_brochures, brochure.getPublisherName(), category.getName()));

        // Builds a transition name that is unique within this list, for example categories_5 for
        // position 5.
        ViewCompat.setTransitionName(viewHolder.previewImage, "categories_" + position);
    }

    /**
     * Looks the header views up once per holder, so binding does no view searches. A view of
     * another type under one of these ids fails the cast with ClassCastException.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView headerTitleView;
        public StarButton headerFavoriteButton;
        public View headerProgressBar;
        public Button headerMoreButton;

        public HeaderViewHolder(View view) {
            super(view);

            rootView = view;
            headerTitleView = (TextView) view.findViewById(R.id.categoryHeaderItemTitle);
            headerFavoriteButton = (StarButton) view.findViewById(R.id.categoryHeaderItemAddButton);
            headerProgressBar = view.findViewById(R.id.categoryHeaderItemProgress);
            headerMoreButton = (Button) view.findViewById(R.id.categoryMoreButton);
        }
    }

    /**
     * Exposes its card views through the getters of CardHolderBindable and
     * FavoriteAndLocationCardHolderBindable, so the shared binders can fill them without knowing
     * this class. The adapter also reads rootView, previewImage, locationButton, favoriteButton
     * and progressBar directly through this inner class.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements CardHolderBindable, FavoriteAndLocationCardHolderBindable {

        private final View rootView;
        private final ImageView previewImage, readStatus, newStatus;
        private final TextView titleView, validityView;
        private final ImageView couponIndicator;
        private final TextView locationButton;
        private final StarButton favoriteButton;
        private final View progressBar;
        private final ImageView badgeLeft;
        private final ImageView badgeCenter;
        private final ImageView badgeRight;

        public ItemViewHolder(View view) {
            super(view);

            // itemView is the same view that was passed to super, so rootView is the card's outer
            // view that receives the card click and accessibility label.
            rootView = itemView;
            previewImage = (ImageView) view.findViewById(R.id.gridBrochureItemImage);
            readStatus = (ImageView) view.findViewById(R.id.gridBrochureItemReadStatusImage);
            newStatus = (ImageView) view.findViewById(R.id.gridBrochureItemNewStatusImage);
            titleView = (TextView) view.findViewById(R.id.gridBrochureItemTitle);
            validityView = (TextView) view.findViewById(R.id.gridBrochureItemValidity);
            couponIndicator = (ImageView) view.findViewById(R.id.gridBrochureItemCouponIndicator);
            locationButton = (TextView) view.findViewById(R.id.gridBrochureItemLocationButton);
            favoriteButton = (StarButton) view.findViewById(R.id.gridBrochureItemFavouriteAddButton);
            progressBar = view.findViewById(R.id.gridBrochureItemProgress);
            badgeLeft = (ImageView) view.findViewById(R.id.gridBrochureItemTagLeft);
            badgeCenter = (ImageView) view.findViewById(R.id.gridBrochureItemBadgeHoverCenter);
            badgeRight = (ImageView) view.findViewById(R.id.gridBrochureItemBadgeHoverRightTop);
        }

        @Override
        public View getItemView() {
            return rootView;
        }

        @Override
        public ImageView getPreviewImage() {
            return previewImage;
        }

        @Override
        public TextView getTitleView() {
            return titleView;
        }

        @Override
        public ImageView getReadStatus() {
            return readStatus;
        }

        @Override
        public ImageView getNewStatus() {
            return newStatus;
        }

        @Override
        public ImageView getCouponIndicator() {
            return couponIndicator;
        }

        @Override
        public TextView getValidityView() {
            return validityView;
        }

        @Override
        public ImageView getBageTagLeft() {
            return badgeLeft;
        }

        @Override
        public ImageView getBadgeHoverCenter() {
            return badgeCenter;
        }

        @Override
        public ImageView getBadgeHoverRightTop() {
            return badgeRight;
        }

        @Override
        public TextView getLocationButton() {
            return locationButton;
        }

        @Override
        public View getFavoriteButton() {
            return favoriteButton;
        }

        @Override
        public View getProgressBar() {
            return progressBar;
        }
    }
}
