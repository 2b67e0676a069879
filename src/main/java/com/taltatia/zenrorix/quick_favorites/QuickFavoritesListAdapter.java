/*
 * Backs a RecyclerView whose position 0 is always an add button, followed by the sorted favorites
 * offset by one. Callers fill the list with clearQuickFavorites and addQuickFavorites. Neither
 * method notifies the adapter, so the caller must call a notify method afterwards. Binding resets
 * every part of a recycled holder, cancels any pending image load, chooses the image, sector
 * picture or letter, and wires clicks to the listener. Favorite clicks also send a tracking event.
 */
package com.taltatia.zenrorix.quick_favorites;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.shelf.QuickFavoriteTap;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The row of quick favorites above the shelf. The first item adds a favorite; the others open
 * one favorite each, unread ones first. A favorite shows the retailer logo, the sector image, or
 * else its first letter on a colour of its own.
 */
public class QuickFavoritesListAdapter extends RecyclerView.Adapter<QuickFavoritesListAdapter.ViewHolder> {

    /**
     * Both view types inflate the same layout; the type only picks which bind method runs.
     */
    private static final int VIEW_TYPE_ADD = 0;
    private static final int VIEW_TYPE_FAVORITE = 1;

    @Inject
    QuickFavoritesCategoryConfig quickFavoritesCategoryConfig;
    @Inject
    TrackingEventNotifier trackingEventNotifier;

    private final Context context;
    private final QuickFavoritesClickListener listener;
    /**
     * Kept sorted by addQuickFavorites; index i holds adapter position i + 1.
     */
    private final List<QuickFavoriteViewModel> quickFavorites = new ArrayList<>();

    public QuickFavoritesListAdapter(Context context, QuickFavoritesClickListener listener) {
        this.context = context;
        this.listener = listener;
        AppDependencyInjection.getComponent(context).inject(this);
    }

    public void clearQuickFavorites() {
        quickFavorites.clear();
    }

    @SuppressWarnings("unchecked")
    public void addQuickFavorites(List<QuickFavoriteViewModel> favorites) {
        quickFavorites.addAll(favorites);
        // The whole list is re-sorted by QuickFavoriteViewModel's own ordering, so the call order
        // does not decide the display order. The unchecked warning comes from sorting through that
        // class's Comparable.
        Collections.sort(quickFavorites);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_ADD : VIEW_TYPE_FAVORITE;
    }

    @Override
    public int getItemCount() {
        // One more than the favorites, so an empty list still shows the add item.
        return quickFavorites.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_favorite_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Cancelling first keeps a logo still loading for this holder's previous item from landing
        // on its new one.
        Picasso.with(context).cancelRequest(holder.image);
        if (getItemViewType(position) == VIEW_TYPE_ADD) {
            bindAddItem(holder);
        } else {
            // The minus one skips the add item at position 0.
            bindFavorite(holder, quickFavorites.get(position - 1));
        }
    }

    private void bindAddItem(ViewHolder holder) {
        // A recycled favorite holder may have its letter or unread dot showing, so both are hidden
        // here.
        holder.letter.setVisibility(View.GONE);
        holder.unreadIndicator.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        holder.image.setImageResource(android.R.drawable.ic_input_add);
        holder.name.setText(R.string.add_new_item);
        holder.itemView.setOnClickListener(v -> listener.onAddFavoriteClicked());
    }

    private void bindFavorite(ViewHolder holder, final QuickFavoriteViewModel favorite) {
        holder.name.setText(favorite.name());
        holder.unreadIndicator.setVisibility(favorite.hasUnreadBrochures() ? View.VISIBLE : View.GONE);

        // Only favorites of type SECTOR look up a category image; 0 means no sector image.
        int sectorImage = QuickFavoriteViewModel.SECTOR.equals(favorite.favoriteType())
                ? quickFavoritesCategoryConfig.getCategoryImageId(favorite.sectorId())
                : 0;
        // The image is chosen in order: retailer logo, then a positive sector image id, then the
        // letter tile.
        if (!TextUtils.isEmpty(favorite.retailerLogoUrl())) {
            showImage(holder);
            Picasso.with(context).load(favorite.retailerLogoUrl()).into(holder.image);
        } else if (sectorImage > 0) {
            showImage(holder);
            holder.image.setImageResource(sectorImage);
        } else {
            // For "  kiosk" the trimmed name gives 'k', shown as "K". A null or blank name gives a
            // space and a blank tile.
            String name = favorite.name() == null ? "" : favorite.name().trim();
            char firstLetter = name.isEmpty() ? ' ' : name.charAt(0);
            holder.image.setVisibility(View.GONE);
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(String.valueOf(Character.toUpperCase(firstLetter)));
            // The colour is picked from the untouched first letter, before upper-casing.
            holder.letter.setBackgroundColor(ContextCompat.getColor(context, LetterColorMatcher.getLetterColor(firstLetter)));
        }

        holder.itemView.setOnClickListener(v -> {
            // The tap is tracked before the listener handles it, tagged with the favorite's type.
            trackingEventNotifier.notifyEvent(new QuickFavoriteTap(favorite.favoriteType()));
            listener.onFavoriteClicked(favorite);
        });
    }

    private void showImage(ViewHolder holder) {
        holder.letter.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView letter;
        final TextView name;
        final View unreadIndicator;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            image = (ImageView) itemView.findViewById(R.id.quickFavoriteItemImage);
            letter = (TextView) itemView.findViewById(R.id.quickFavoriteItemLetter);
            name = (TextView) itemView.findViewById(R.id.quickFavoriteItemName);
            unreadIndicator = itemView.findViewById(R.id.quickFavoriteItemUnread);
        }
    }

    public interface QuickFavoritesClickListener {

        void onAddFavoriteClicked();

        void onFavoriteClicked(QuickFavoriteViewModel quickFavoriteViewModel);
    }
}
