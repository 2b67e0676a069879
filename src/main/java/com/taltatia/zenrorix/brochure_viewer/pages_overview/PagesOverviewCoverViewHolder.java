/*
 * Holds the image, title and root views of one page preview row, so the adapter can bind data and
 * attach click handlers without looking the views up again.
 */
package com.taltatia.zenrorix.brochure_viewer.pages_overview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenix.android.R;

public class PagesOverviewCoverViewHolder extends RecyclerView.ViewHolder {

    private final ImageView coverImageView;
    private final TextView coverTextView;
    private final View rootView;

    public PagesOverviewCoverViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // Both ids must exist in the layout the adapter inflates; if one is missing, findViewById
        // returns null and the field stays null.
        coverImageView = (ImageView) itemView.findViewById(R.id.shelfPagesOverviewCoverItemImage);
        coverTextView = (TextView) itemView.findViewById(R.id.shelfPagesOverviewCoverItemTitle);
    }

    public ImageView getCoverImageView() {
        return coverImageView;
    }

    public TextView getCoverTextView() {
        return coverTextView;
    }

    public View getRootView() {
        return rootView;
    }

}
