/*
 * Backs a list of stores for an Android AdapterView. The count, item and id all come from a Store
 * list that may be null. getView inflates or reuses a row, caches its child views in a ViewHolder,
 * and fills in the title, address, formatted distance, a logo loaded through the injected Picasso,
 * and an accessibility description. setStores and setStoresList replace the list and notify
 * observers so the rows are rebuilt.
 */
package com.taltatia.zenrorix.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.common.location.LocationFormatter;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.network.stores.ShoppingLocations;
import com.taltatia.zenrorix.network.stores.Store;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class StoresAdapter extends BaseAdapter {
    @Inject Picasso picasso;

    static final String TAG = "StoreAdapter";

    private final LayoutInflater mInflater;
    private final Context mContext;
    private List<Store> mStores;
    /**
     * Set to true in the constructor and not changed anywhere in this class, so rows use the
     * vertical address layout and the unprefixed zip and city text.
     */
    private boolean isAmericanFormat;

    @Override
    public int getCount() {
        // A null list reads as empty, so a list view asks for no rows until a list is set.
        return mStores == null ? 0 : mStores.size();
    }

    @Override
    public Object getItem(int position) {
        return mStores == null ? null : mStores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null list gives id 0. For a set list, a position outside its range throws from
        // List.get, since the position is not checked here.
        return mStores == null ? 0 : mStores.get(position).getId();
    }

    public StoresAdapter(Context context, List<Store> stores) {
        // Injection runs first so that picasso is set before any getView call uses it.
        AppDependencyInjection.getComponent(context).inject(this);
        this.mContext = context;

        this.mInflater = LayoutInflater.from(context);

        this.mStores = stores;

        isAmericanFormat = true;

    }

    static class ViewHolder {
        TextView title;
        TextView street;
        TextView zipAndCity;
        TextView distance;
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View child will be given. Use it or inflate the correct layout depending on the page.
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_store_item, null);

            LinearLayout layoutAddress = (LinearLayout)convertView.findViewById(R.id.layoutAddress);

            // Orientation is applied only when a row is inflated. Recycled rows keep the layout
            // they were created with, which stays consistent while the flag is fixed.
            if(isAmericanFormat) {
                layoutAddress.setOrientation(LinearLayout.VERTICAL);
            }

            vh = new ViewHolder();

            vh.title = (TextView) convertView.findViewById(R.id.title);
            vh.street = (TextView) convertView.findViewById(R.id.street);
            vh.zipAndCity = (TextView) convertView.findViewById(R.id.zipAndCity);
            vh.distance = (TextView) convertView.findViewById(R.id.distance);
            vh.imageView = (ImageView) convertView.findViewById(R.id.image);

            vh.imageView.setAlpha(254);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups in
            // the else branch.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Reads mStores without a null check, relying on getCount having returned 0 for a null
        // list.
        Store store = mStores.get(position);

        vh.title.setText(store.getTitle());
        vh.street.setText(store.getStreet());

        // In the other format the value is prefixed with ", " so it follows the street on one
        // line. An empty value clears the text.
        String zipAndCity = store.getZipAndCity(!isAmericanFormat);
        String zipAndCityText = isAmericanFormat ? store.getZipAndCity(!isAmericanFormat) : ", " + store.getZipAndCity(!isAmericanFormat);
        // The test uses the raw value, so an empty value in the other format shows "" rather than
        // a lone ", ".
        if(zipAndCity.length() > 0) {
            vh.zipAndCity.setText(zipAndCityText);
        } else {
            vh.zipAndCity.setText("");
        }

        // A formatter is built per row from the row's context to turn the store's distance into
        // display text.
        LocationFormatter formatter = new LocationFormatter(convertView.getContext());
        String distance = formatter.getPrettyDistance(store.getDistance());

        vh.distance.setText(distance);

        // Reusing the same ImageView as the target lets Picasso replace any earlier load still
        // pending for a recycled row.
        picasso.load(store.getIPhoneLogoUrl()).into(vh.imageView);
        convertView.setContentDescription(mContext.getString(R.string.accessibility_retailer_content, store.getRetailerName()));
        return convertView;
    }

    /**
     * Takes the stores out of the wrapper, so data must not be null, and a null store list reads
     * as empty.
     */
    public void setStores(ShoppingLocations data) {
        mStores = data.getStores();
        notifyDataSetChanged();
    }

    public void setStoresList(List<Store> data) {
        // Keeps the caller's list reference, so later changes to that list show only after another
        // notifyDataSetChanged.
        mStores = data;
        notifyDataSetChanged();
    }

}
