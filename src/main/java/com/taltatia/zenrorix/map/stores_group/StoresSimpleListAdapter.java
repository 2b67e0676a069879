/*
 * Backs a list of shopping locations with one row per location, showing its title and a logo
 * loaded from a URL. The constructor must inject the image loader through the app component before
 * any row is bound. getView reuses rows through a cached ViewHolder. setStores replaces the
 * backing list and refreshes the list.
 */
package com.taltatia.zenrorix.map.stores_group;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.network.Pikasso;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.network.stores.ShoppingLocation;
import com.taltatia.zenrorix.network.stores.ShoppingLocations;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

public class StoresSimpleListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<ShoppingLocation> mStores;

    @Inject
    Pikasso mPikasso;
    /**
     * The screen's image size class, read once in the constructor; it decides which logo URL each
     * row loads.
     */
    private BitmapUtils.ImageSize mIconSize;

    public StoresSimpleListAdapter(Context context, @Nullable List<ShoppingLocation> stores) {
        AppDependencyInjection.getComponent(context).inject(this);

        mInflater = LayoutInflater.from(context);
        mStores = stores;

        mIconSize = BitmapUtils.getImageSize(context, true);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never calls getView, and getView needs no null
        // check of its own.
        return mStores == null ? 0 : mStores.size();
    }

    @Override
    public Object getItem(int position) {
        return mStores == null ? 0 : mStores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the location's own id rather than its position.
        return mStores == null ? 0 : mStores.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A fresh row is inflated and its views are looked up once, then stored as the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_store_simple_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.storeGroupItemTitle);
            holder.imageView = (ImageView)convertView.findViewById (R.id.storeGroupItemIcon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the store at this position
        ShoppingLocation shoppingLocation = mStores.get(position);

        holder.title.setText(shoppingLocation.getTitle());
        // A recycled row still shows the previous location's logo until the new load finishes;
        // clearing it first avoids that.
        holder.imageView.setImageBitmap(null);

        String logoUrl;
        // For example, a LARGE, NORMAL_2X or EXTRA_LARGE size picks the high-resolution logo, and
        // any other size picks the standard one.
        switch (mIconSize) {
            case LARGE:
            case NORMAL_2X:
            case EXTRA_LARGE:
                logoUrl = shoppingLocation.getIPhoneHighResLogoUrl();
                break;
            default:
                logoUrl = shoppingLocation.getIPhoneLogoUrl();
                break;
        }

        mPikasso.with().load(logoUrl).into(holder.imageView);

        return convertView;
    }

    public void setStores(ShoppingLocations data) {
        // A ShoppingLocations is assigned to the List field, so it must itself be a List of
        // ShoppingLocation.
        mStores = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView title;
        ImageView imageView;
    }
}
