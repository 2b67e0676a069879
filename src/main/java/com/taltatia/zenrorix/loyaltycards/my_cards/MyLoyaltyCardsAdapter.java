/*
 * Shows loyalty cards in a RecyclerView. Each row shows the card name and an image, which is
 * loaded with Picasso or, for a custom card without an image URL, a fixed icon. Each row also has
 * a left background and a dashed separator tinted from the card's color string. setMyLoyaltyCards
 * diffs the incoming list against the held one, sends the change notifications and then replaces
 * the held list. onCreateViewHolder stores Resources for onBindViewHolder, so binding relies on a
 * holder having been created first. Taps and long presses go to an optional listener.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class MyLoyaltyCardsAdapter extends RecyclerView.Adapter<MyLoyaltyCardsAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loyaltyProgramItemName)
        TextView brandName;

        @BindView(R.id.loyaltyProgramItemImage)
        ImageView brandImage;

        @BindView(R.id.loyaltyProgramBackgroundLeft)
        View leftBackgroundView;

        @BindView(R.id.loyaltyProgramItemSeparator)
        View dashedSeparatorView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The adapter owns this list and refills it in place; setMyLoyaltyCards copies the caller's
     * elements into it instead of keeping the caller's list.
     */
    private List<MyCardViewModel> loyaltyCards = new ArrayList<>();

    private final Picasso picasso;

    /**
     * Set from the parent's context in onCreateViewHolder and null before that; binding reads it
     * for the custom icon and the dash color.
     */
    private Resources resources;

    private OnClickListener onClickListener;

    @Inject
    MyLoyaltyCardsAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        resources = context.getResources();

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_loyalty_program_big, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MyCardViewModel card = loyaltyCards.get(position);

        holder.brandName.setText(card.name());

        String imageUrl = card.imageUrl();
        // Custom cards with a null or empty URL get a local icon. Cancelling first stops a Picasso
        // load started for this recycled holder's previous card from later replacing the icon.
        if (card.isCustomCard() && TextUtils.isEmpty(imageUrl)) {
            // custom loyalty program icon
            picasso.cancelRequest(holder.brandImage);
            Drawable customLoyaltyIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_card_icon, null);
            holder.brandImage.setImageDrawable(customLoyaltyIcon);
        } else {
            // Every other card, including a non-custom card with an empty URL, goes to Picasso;
            // fit scales to the view's measured size and centerInside keeps the whole image
            // visible.
            picasso.load(imageUrl)
                    .fit()
                    .centerInside()
                    .into(holder.brandImage);
        }

        // tint the left background with the card's color
        int circleColor = Color.parseColor(card.imageBgColor());
        // Color.parseColor throws for a string it cannot read, so imageBgColor must look like
        // "#FF5722"; MULTIPLY gives white pixels of the background exactly that color.
        holder.leftBackgroundView.getBackground().setColorFilter(new PorterDuffColorFilter(circleColor, PorterDuff.Mode.MULTIPLY));

        // change Dashes color
        int dashColor = Color.parseColor(card.imageBgColor()) == Color.WHITE ? ResourcesCompat.getColor(resources, R.color.cardsBackground, null) : Color.WHITE;
        // The dashes are white unless the card color parses to opaque white, as "#FFFFFF" does;
        // then they take cardsBackground so they differ from the white card.
        holder.dashedSeparatorView.getBackground().setColorFilter(new PorterDuffColorFilter(dashColor, PorterDuff.Mode.MULTIPLY));

        // With no listener, no handlers are set, so rows bound before setOnClickListener get
        // handlers only when they are rebound.
        if (onClickListener != null) {
            holder.itemView.setOnClickListener(view -> onClickListener.onClick(card));
            holder.itemView.setOnLongClickListener(view -> {
                onClickListener.onLongPress(card);
                // Returning true consumes the long press, so a click does not also fire.
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return loyaltyCards.size();
    }

    void setMyLoyaltyCards(List<MyCardViewModel> loyaltyCards) {
        // The diff must run before the clear, because the callback's old list is this same list
        // object; clearing first would make every new row look inserted.
        DiffUtil.calculateDiff(new ViewModelListDiffCallback(loyaltyCards, this.loyaltyCards))
                .dispatchUpdatesTo(this);
        this.loyaltyCards.clear();
        this.loyaltyCards.addAll(loyaltyCards);
    }


    /**
     * Rows match when their recordIds are equal, and they count as unchanged when the whole view
     * models are equal; a null recordId in the old list makes areItemsTheSame throw.
     */
    private class ViewModelListDiffCallback extends DiffUtil.Callback {

        final List<MyCardViewModel> newList;

        final List<MyCardViewModel> oldList;

        ViewModelListDiffCallback(List<MyCardViewModel> newList, List<MyCardViewModel> oldList) {
            this.newList = newList;
            this.oldList = oldList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).recordId().equals(newList.get(newItemPosition).recordId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The base method returns null, so changed rows are fully rebound with no partial
            // payload.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Both callbacks receive the card that was bound to the touched row.
     */
    public interface OnClickListener {
        void onClick(MyCardViewModel item);
        void onLongPress(MyCardViewModel item);
    }
}
