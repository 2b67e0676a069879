/*
 * RecyclerView adapter that shows each list element as one text row via its toString, and routes
 * row taps to a RecyclerViewItemClickListener. The list is kept by reference, so changes to it
 * appear on the next bind. Each bind wraps the listener current at that moment in a fresh
 * RecyclerViewItemClickListenerAdapter. For this reason, setItemClickListener must be called
 * before rows are bound for their taps to reach it.
 */
package com.taltatia.common.ui_common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmenix.android.R;

import java.util.List;

public class SimpleListAdapter<V> extends RecyclerView.Adapter<SimpleListAdapter.ViewHolder> {

    private List<V> mData;
    private RecyclerViewItemClickListener mListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row in onCreateViewHolder so binding avoids repeated
         * findViewById calls.
         */
        private TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public SimpleListAdapter(List<V> data) {
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_more, parent, false);
        ViewHolder holder = new ViewHolder(inflatedView);
        holder.mTextView = (TextView) inflatedView.findViewById(R.id.more_text);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new click adapter is made on every bind, capturing this position and the listener as
        // it is now. getItemId is not overridden here, so the id passed is RecyclerView.NO_ID.
        holder.itemView.setOnClickListener(new RecyclerViewItemClickListenerAdapter(mListener, this, position, getItemId(position)));
        // The element's toString supplies the row text, so a null element throws here.
        holder.mTextView.setText(mData.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setItemClickListener(RecyclerViewItemClickListener listener){
        this.mListener = listener;
    }

    public V getItem(int pos){
        return mData.get(pos);
    }
}
