/*
 * Adapts the drawer's list of NavigationDrawerItem values to ListView rows, each showing a title,
 * an icon and a counter badge. The list is held by reference, and setItemCount changes the enum
 * constant inside it. The caller must then call notifyDataSetChanged to redraw.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerMenuAdapter extends BaseAdapter {

    private static final String FONT_FILE = "Roboto-Light.ttf";

    private Context mContext;
    private List<NavigationDrawerItem> mData;
    private List<String> mHiddenEntries;

    public NavigationDrawerMenuAdapter(Context context, List<NavigationDrawerItem> data) {
        mData = data;
        mContext = context;
        mHiddenEntries = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (mData != null) ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return (mData != null && mData.size() > position) ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View sidemenuView, ViewGroup parent) {

        // inflate a new view unless a menu item view can be recycled
        if (sidemenuView == null || sidemenuView.getId() != R.id.slidingMenuItemRoot) {

            // fill view from resource
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sidemenuView = mInflater.inflate(R.layout.list_slide_menu_item, parent, false);
        }

        //Set Fonts/Icons
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), FONT_FILE);
        TextView slidingMenuItemText = (TextView) sidemenuView.findViewById(R.id.slidingMenuItemText);
        slidingMenuItemText.setTypeface(font);
        ImageView slidingMenuItemIndicator = (ImageView) sidemenuView.findViewById(R.id.slidingMenuItemIndicator);
        TextView slidingMenuItemCounter = (TextView) sidemenuView.findViewById(R.id.slidingMenuItemCounter);
        slidingMenuItemCounter.setTypeface(font, Typeface.BOLD);

        NavigationDrawerItem item = mData.get(position);

        // Dynamically add menu entries
        slidingMenuItemText.setText(item.getTitleResId());
        slidingMenuItemIndicator.setImageResource(item.getIconResId());
        // A counter of 3 shows "3". A counter of 0 or less removes the badge from the layout with
        // GONE.
        if (item.getCounterValue() > 0) {
            slidingMenuItemCounter.setVisibility(View.VISIBLE);
            slidingMenuItemCounter.setText(String.valueOf(item.getCounterValue()));
        } else {
            slidingMenuItemCounter.setVisibility(View.GONE);
        }

        // Visible rows are tagged with their id. A row whose id is in mHiddenEntries is replaced
        // by an empty View.
        if (!mHiddenEntries.contains(item.getId())) {
            sidemenuView.setTag(mData.get(position).getId());
        } else {
            sidemenuView = new View(mContext);
        }
        return sidemenuView;

    }


    public void setItemCount(int index, int count) {
        // Ignores -1 (entry not found) and indices past the end; for example, index 4 in a 4-item
        // list is skipped.
        if (mData != null && index >= 0 && mData.size() > index) {
            mData.get(index).setCounterValue(count);
        }
    }

}
