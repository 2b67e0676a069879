/*
 * Shows search results as one flat, scrolling list in which each brochure group becomes a header
 * row followed by one row per brochure in that group. Groups are appended through addBrochures
 * into dataSet as ItemWrapper entries. getItemViewType, onCreateViewHolder and onBindViewHolder
 * all read those entries by position to pick, inflate and fill the right row kind. Clicks on a row
 * are forwarded to the four listeners given to the constructor. The injected binders and
 * apptimizeProvider are set at the end of the constructor and are used on every create and bind.
 * getItemSpanSize makes a header take rowCount spans and a brochure take one.
 */
package com.taltatia.zenrorix.search;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.cards.BrochureCardWithFavoriteAndLocationViewHolder;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.taltatia.zenrorix.cards.HeaderViewHolder;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.Favorable;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ItemWrapper.getViewType returns one of these two ids, and getItemSpanSize compares against
     * them; onCreateViewHolder checks only VIEW_TYPE_HEADER and treats every other id as a
     * brochure.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_BROCHURE = 2;

    /**
     * The position in this list is the adapter position; each addBrochures call appends one header
     * entry followed by that group's brochure entries.
     */
    private final List<ItemWrapper> dataSet = new ArrayList<>();

    private final OnCardItemClickListener onCardItemClickListener;
    private final OnFavoriteClickListener onFavoriteClickListener;
    private final OnLocationClickListener onLocationClickListener;
    private final OnAddFavoriteGroupClickListener onAddFavoriteGroupClickListener;
    /**
     * The span count a header row gets from getItemSpanSize, so a header fills rowCount spans
     * while a brochure fills one.
     */
    private final int rowCount;
    private final Context context;

    @Inject
    BrochureCardBinder brochureCardBinder;
    @Inject
    CardFavoriteBinder cardFavoriteBinder;
    @Inject
    CardLocationInfoBinder cardLocationInfoBinder;
    @Inject
    LocationHelper locationHelper;
    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    SearchRecyclerAdapter(@NonNull Context context, int currentRowCount,
                          @NonNull OnCardItemClickListener brochureClickListener,
                          @NonNull OnFavoriteClickListener favoriteClickListener,
                          @NonNull OnLocationClickListener locationClickListener,
                          @NonNull OnAddFavoriteGroupClickListener onAddFavoriteGroupClickListener) {

        this.context = context;
        rowCount = currentRowCount;
        this.onCardItemClickListener = brochureClickListener;
        this.onFavoriteClickListener = favoriteClickListener;
        this.onLocationClickListener = locationClickListener;
        this.onAddFavoriteGroupClickListener = onAddFavoriteGroupClickListener;

        // The injected fields stay null until this call runs, and onCreateViewHolder and
        // onBindViewHolder dereference them, so it must stay in the constructor.
        AppDependencyInjection.getComponent(context).inject(this);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_HEADER) {
            @LayoutRes int resource = R.layout.search_reloaded_listgroup;
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(resource, parent, false);
            holder = new HeaderViewHolder(itemView);

        } else {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(apptimizeProvider.getBrochureItemLayoutResourceId(), parent, false);
            holder = new BrochureCardWithFavoriteAndLocationViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This uses the same null check as getItemViewType, so the holder here was created for
        // this row kind and the cast below matches.
        if (dataSet.get(position).isHeaderItem()) {

            // collect data from brochureGroup, fill into views and bind event listeners
            BrochureGroupVM brochureGroupVM = dataSet.get(position).getHeader();
            HeaderViewHolder headerViewHolder = ((HeaderViewHolder) holder);

            String groupLabel = brochureGroupVM.getLabel();
            // An empty label is shown as the search_header_more string instead; any other label is
            // shown as is.
            headerViewHolder.labelTextView.setText(
                    groupLabel.equals("") ? context.getString(R.string.search_header_more) : groupLabel);

            // Holders are recycled and the default branch below hides favouriteLayout, so
            // visibility is reset on every bind; otherwise a reused holder would keep a hidden
            // favourite area.
            headerViewHolder.favouriteLayout.setVisibility(View.VISIBLE);
            headerViewHolder.favouriteView.setVisibility(View.VISIBLE);
            headerViewHolder.progressView.setVisibility(View.GONE);

            // MALL and RETAILER sync with their own type and the group id, QUERY and PARENT_TAG
            // both sync as SEARCH keyed by the label, and SECTOR syncs by id. Any other type hides
            // the favourite area.
            switch (brochureGroupVM.getType()) {
                case "MALL":
                case "RETAILER":
                    headerViewHolder.favouriteView.syncFavorite(
                            brochureGroupVM.getType(), brochureGroupVM.getId().toString());
                    break;
                case "QUERY":
                case "PARENT_TAG":
                    headerViewHolder.favouriteView.syncFavorite(
                            "SEARCH", brochureGroupVM.getLabel());
                    break;
                case "SECTOR":
                    headerViewHolder.favouriteView.syncFavorite(
                            "SECTOR", brochureGroupVM.getId().toString());
                    break;
                default: // in case group type is something else, do not show any favorites
                    headerViewHolder.favouriteLayout.setVisibility(View.GONE);
                    break;
            }

            // The header's click goes to the add-favorite-group listener with this row's group;
            // the second argument is passed as null.
            headerViewHolder.setClickListeners(
                    () -> onAddFavoriteGroupClickListener.onAddFavoriteGroupClicked(brochureGroupVM), null
            );
        } else {

            SearchBrochureViewModel searchBrochureViewModel = dataSet.get(position).getItem();
            BrochureCardWithFavoriteAndLocationViewHolder searchBrochureViewHolder =
                    (BrochureCardWithFavoriteAndLocationViewHolder) holder;
            // Card content, favourite state and location info are filled by three separate
            // binders; the favourite binder receives the view model wrapped as a Favorable.
            brochureCardBinder.bind(searchBrochureViewHolder, searchBrochureViewModel, false);
            cardFavoriteBinder.bind(searchBrochureViewHolder, new BrochureFavorable(searchBrochureViewModel));
            cardLocationInfoBinder.bind(searchBrochureViewHolder, searchBrochureViewModel);

            // Sets the spoken description from the publisher name and the group label.
            searchBrochureViewHolder.itemView.setContentDescription(
                    context.getString(R.string.accessibility_searchresults_brochures,
                            searchBrochureViewModel.getPublisherName(), searchBrochureViewModel.getGroupLabel()));

            searchBrochureViewHolder.itemView.setOnClickListener(
                    (view) -> onCardItemClickListener.onCardClicked(
                            searchBrochureViewHolder, searchBrochureViewModel
                    )
            );

            // The progress bar is shown, and the button is made INVISIBLE so it keeps its space,
            // before the listener runs. Nothing here restores them.
            searchBrochureViewHolder.getFavoriteButton().setOnClickListener(
                    (view) -> {
                        // activate the spinning wheel
                        searchBrochureViewHolder.getProgressBar().setVisibility(View.VISIBLE);
                        searchBrochureViewHolder.getFavoriteButton().setVisibility(View.INVISIBLE);
                        onFavoriteClickListener.onFavoriteClicked(searchBrochureViewHolder,
                                searchBrochureViewModel);
                    }
            );

            // The location listener's method is named onFavoriteClicked; it receives the same
            // holder and view model as the other card listeners.
            searchBrochureViewHolder.getLocationButton().setOnClickListener(
                    (view) -> onLocationClickListener.onFavoriteClicked(searchBrochureViewHolder,
                            searchBrochureViewModel)
            );
        }
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * The list is cleared and refreshed only when it has entries, so clearing an empty adapter
     * triggers no refresh.
     */
    public void clear() {
        if (!dataSet.isEmpty()) {
            dataSet.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * For example, with rowCount 3 a header position returns 3 and a brochure position returns 1.
     */
    int getItemSpanSize(int position) {
        int viewType = getItemViewType(position);
        return viewType == VIEW_TYPE_HEADER ? rowCount : 1;
    }

    /**
     * A group with no brochures still adds its header row. notifyDataSetChanged refreshes the
     * whole list, not only the appended range.
     */
    void addBrochures(BrochureGroupVM brochureGroup) {
        dataSet.add(new ItemWrapper(brochureGroup, null));
        for (SearchBrochureViewModel item : brochureGroup.getBrochures()) {
            dataSet.add(new ItemWrapper(null, item));
        }
        notifyDataSetChanged();
    }

    public interface OnCardItemClickListener {
        void onCardClicked(BrochureCardWithFavoriteAndLocationViewHolder viewHolder,
                           SearchBrochureViewModel searchBrochureViewModel);
    }

    public interface OnFavoriteClickListener {
        void onFavoriteClicked(BrochureCardWithFavoriteAndLocationViewHolder viewHolder,
                               SearchBrochureViewModel searchBrochureViewModel);
    }

    public interface OnLocationClickListener {
        void onFavoriteClicked(BrochureCardWithFavoriteAndLocationViewHolder viewHolder,
                               SearchBrochureViewModel searchBrochureViewModel);
    }

    public interface OnAddFavoriteGroupClickListener {

        void onAddFavoriteGroupClicked(BrochureGroupVM brochureGroup);
    }

    /**
     * A header entry has a non-null group and a null item, and a brochure entry the reverse; a
     * non-null group alone decides that an entry is a header.
     */
    public static final class ItemWrapper {
        private final BrochureGroupVM mGroup;
        private final SearchBrochureViewModel mItem;

        ItemWrapper(BrochureGroupVM group, SearchBrochureViewModel item) {
            mGroup = group;
            mItem = item;
        }

        public final BrochureGroupVM getHeader() {
            return mGroup;
        }

        public final SearchBrochureViewModel getItem() {
            return mItem;
        }

        public final int getViewType() {
            return mGroup != null ? VIEW_TYPE_HEADER : VIEW_TYPE_BROCHURE;
        }

        final boolean isHeaderItem() {
            return mGroup != null;
        }
    }

    /**
     * Lets cardFavoriteBinder treat a search brochure as a favourite target keyed by its
     * publisher.
     */
    private static class BrochureFavorable implements Favorable {

        private final SearchBrochureViewModel searchBrochureViewModel;

        BrochureFavorable(SearchBrochureViewModel searchBrochureViewModel) {
            this.searchBrochureViewModel = searchBrochureViewModel;
        }

        @Override
        public String getFavoriteType() {
            return searchBrochureViewModel.getPublisherType();
        }

        @Override
        public String getFavoriteValue() {
            // For publisher type MANUFACTURER the value is the publisher name; for any other type
            // it is the publisher id as text, e.g. id 42 gives "42".
            return searchBrochureViewModel.getPublisherType().equals("MANUFACTURER")
                    ? searchBrochureViewModel.getPublisherName()
                    : String.valueOf(searchBrochureViewModel.getPublisherId());
        }
    }
}
