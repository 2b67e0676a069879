/*
 * RecyclerView holder that caches a side navigation row's root view, icon, title and divider,
 * looked up once by id. A view whose id is absent from the inflated layout is stored as null by
 * findViewById, so binding code must handle rows that lack one of them.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenix.android.R;

public class SideNavigationItemViewHolder extends RecyclerView.ViewHolder {

    public final View root;
    public final ImageView iconView;
    public final TextView titleView;
    public final View divider;

    public SideNavigationItemViewHolder(View itemView) {
        super(itemView);
        root = itemView;
        iconView = (ImageView) itemView.findViewById(R.id.sideNavigationEntryIcon);
        titleView = (TextView) itemView.findViewById(R.id.sideNavigationEntryTitle);
        divider = itemView.findViewById(R.id.sideNavigationDividerView);
    }
}
