/*
 * Shows a list of suggestion strings in a RecyclerView and reports taps as an Rx stream of the
 * tapped string. The first row is rendered through a format string around its text, and every
 * later row shows its text unchanged. Taps are resolved to adapter positions through the
 * RecyclerView passed in, so that view must be the one this adapter is attached to.
 */
package com.taltatia.shoppinglist.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ShoppingListSuggestionRecyclerViewAdapter extends RecyclerView.Adapter<ShoppingListSuggestionRecyclerViewAdapter.ViewHolder> {

    private List<String> mDataset;
    private final Context mContext;
    private final RecyclerView mRecyclerView;

    /**
     * A PublishSubject passes a click only to subscribers present at the time; earlier clicks are
     * not replayed.
     */
    private PublishSubject<String> mSuggestionClickSubject = PublishSubject.create();

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = mRecyclerView.getChildAdapterPosition(v);
            // NO_POSITION is returned when the view is no longer bound to an adapter position, for
            // example while a layout update is pending, so the tap is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            mSuggestionClickSubject.onNext(mDataset.get(position));
        }
    };

    public ShoppingListSuggestionRecyclerViewAdapter(Context context, RecyclerView recyclerView, List<String> myDataset) {
        mContext = context;
        mDataset = myDataset;
        mRecyclerView = recyclerView;
    }

    @Override
    public ShoppingListSuggestionRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoppinglist_suggestions_item, parent, false);

        v.setOnClickListener(mOnItemClickListener);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShoppingListSuggestionRecyclerViewAdapter.ViewHolder holder, int position) {

        if (position == 0) {
            holder.mTitleTextView.setText(mContext.getString(R.string.shopping_list_add_custom_item_text, mDataset.get(position)));
        } else {
            holder.mTitleTextView.setText(mDataset.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Only swaps the list reference; unlike clear, it does not call notifyDataSetChanged, so the
     * caller must notify the adapter.
     */
    public void updateDataset(List<String> suggestions) {
        mDataset = suggestions;
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        public TextView mTitleTextView;

        public ViewHolder(View root) {
            super(root);
            mTitleTextView = (TextView) root.findViewById(R.id.shoppinglistSuggestionTextView);
        }
    }

    public String getItem(int pos) {
        return mDataset.get(pos);
    }

    public void clear() {
        mDataset = new ArrayList<>();

        notifyDataSetChanged();
    }

    public Observable<String> getSuggestionClickObservable() {
        return mSuggestionClickSubject;
    }
}
