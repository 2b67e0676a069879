/*
 * Backs a list view with the caller's ArrayList of UserLocation, which is kept by reference rather
 * than copied. Rows are reused through a ViewHolder kept in each row's tag, and each row shows
 * only the location's display string.
 */
package com.taltatia.zenrorix.navigation.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltatia.common.location.UserLocation;
import com.velmenix.android.R;

import java.util.ArrayList;

/**
 * This class brings a list of UserLocation entries to a ListView,
 * showing the display string of each location.
 */
public class LocationAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final ArrayList<UserLocation> mLocations;
    private Context mContext;
    /**
     * No extra rows are added, so the count equals the number of locations.
     */
    private static final int COUNT_EXTRA_VIEWS = 0;


    public LocationAdapter(Context context,
                       ArrayList<UserLocation> addresses) {
        mInflater = LayoutInflater.from(context);
        mLocations = addresses;
        mContext = context;
    }


    @Override
    public int getCount() {
        // This throws if mLocations is null, even though getItem checks for null.
        int count = mLocations.size() + COUNT_EXTRA_VIEWS;
        return count;
    }

    @Override
    public Object getItem(int position) {
        // A null list or a position at or past the end yields null instead of throwing.
        return (mLocations != null && position < mLocations.size()) ? mLocations.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the location, so it is not guaranteed to be unique.
        return (mLocations != null && position < mLocations.size()) ? mLocations.get(position).hashCode() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row starts with no holder; a reused row normally has its holder in the tag.
        // Either way, a missing holder is made below.
        if (convertView == null) {
            // Inflated without a parent, so the item's root layout params are not applied.
            convertView = mInflater.inflate(R.layout.list_location_item, null);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new ViewHolder();
            holder.text = (TextView) convertView
                    .findViewById(R.id.locationItemText);
            convertView.setTag(holder);
        }

        // A position at or beyond the list size leaves the row's text as it was.
        if (position < mLocations.size()) {
            UserLocation address = mLocations.get(position);
            holder.text.setText(address.displayString());
        }

        return convertView;
    }

    /**
     * Caches the row's text view, so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        public TextView text;
    }
}
