/*
 * Presents the Sectors singleton's list either as a full filter list with icons and checkboxes or
 * as a compact drop-down. In drop-down mode a synthetic "all" entry sits at position 0, so counts
 * and lookups shift every real sector by one. Sector data is read from Sectors on each call, so
 * changes to that list show on the next refresh.
 */
package de.zenrorix.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.models.Sector;
import de.zenrorix.android.models.Sectors;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.ImageListDownloader;

public class FilterAdapter extends BaseAdapter {

    private final ImageListDownloader mImageDownloader = new ImageListDownloader();
    /**
     * Set by the two-argument constructor or useAsDropDownMenuAdapter; false otherwise.
     */
    private boolean mIsDropDown;
    private Context mContext;


    public FilterAdapter(Context c, boolean isDropDown) {
        this(c);
        mIsDropDown = isDropDown;
    }


    public FilterAdapter(Context c) {
        mContext = c;
    }


    @Override
    public int getCount() {
        // For example, five sectors give 6 rows in drop-down mode and 5 otherwise.
        return mIsDropDown ? Sectors.getInstance().getList().size() + 1 : Sectors.getInstance().getList().size();
    }


    @Override
    public Object getItem(int position) {
        // Position 0 in drop-down mode yields a new placeholder Sector built on each call rather
        // than an entry from the list.
        return mIsDropDown ? (position == 0 ? new Sector("0", null, "all", false)
                : Sectors.getInstance().getList().get(position - 1)) :
                Sectors.getInstance().getList().get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is discarded when a recycled view supplies its tagged one.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_filter_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.filterItemIcon);
            holder.text = (TextView) convertView.findViewById(R.id.filterItemText);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.filterItemCheckbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Drop-down styling is applied on every bind and never reverted.
        if (mIsDropDown) {
            holder.icon.setVisibility(View.INVISIBLE);
            holder.icon.getLayoutParams().width = 10;
            holder.text.setSingleLine();
            holder.text.setEllipsize(TextUtils.TruncateAt.END);
            holder.checkbox.setVisibility(View.GONE);
        }

        Sector item = null;

        if (mIsDropDown) {
            if (position == 0) {
                holder.text.setText(R.string.filter_all_categories);
                holder.icon.setImageBitmap(null);
            } else {
                // position - 1 skips the "all" row at the top.
                item = (Sector) Sectors.getInstance().getList().get(position - 1);
            }
        } else {
            item = (Sector) Sectors.getInstance().getList().get(position);
        }

        if (item != null) {

            holder.text.setText(item.text);
            holder.checkbox.setChecked(item.checkbox);

            // Clears the recycled bitmap first so an old icon does not linger while the download
            // runs; drop-down rows load no icon at all.
            holder.icon.setImageBitmap(null);
            if (!mIsDropDown) {
                mImageDownloader.download(item.icon, holder.icon, ImageCacheManager.getCacheDir(mContext, "icons"));
            }
        }
        return convertView;
    }


    public void useAsDropDownMenuAdapter() {
        mIsDropDown = true;
    }


    /**
     * Index in the plain sector list, or -1 if absent; in drop-down mode the matching row position
     * is this value plus one.
     */
    public int getSectorIndex(Sector sector) {
        return Sectors.getInstance().getList().indexOf(sector);
    }


    class ViewHolder {
        ImageView icon;
        TextView text;
        CheckBox checkbox;
    }

}
