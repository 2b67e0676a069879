/*
 * Supplies the rows of the sector filter list. The row count and each row's data come straight
 * from the shared Sectors list. Each row shows the sector's text and checked state, and its icon
 * is requested through the injected mPikasso. Injection happens in the constructor, so mPikasso is
 * already set when getView first binds a row.
 */
package com.taltatia.zenrorix.sector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.network.Pikasso;
import com.taltatia.common.network.model.Sector;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import javax.inject.Inject;

public class FilterAdapter extends BaseAdapter {
    @Inject
    Pikasso mPikasso;
    private Context mContext;

    public FilterAdapter(Context context) {
        AppDependencyInjection.getComponent(context).inject(this);
        mContext = context;
    }

    public int getCount() {
        return Sectors.getInstance().getList().size();
    }

    public Object getItem(int position) {
        return Sectors.getInstance().getList().get(position);
    }

    /**
     * The position itself is the id, so ids follow the order of the shared list rather than
     * identifying a sector.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row only when no recycled view is given, and stores its three child views in a
     * ViewHolder set as the row's tag. A recycled view reuses the holder from its tag. A null
     * entry in the list leaves the recycled row's old content in place.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_filter_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.filterItemIcon);
            holder.text = (TextView) convertView.findViewById(R.id.filterItemText);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.filterItemCheckbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Sector filterItem = Sectors.getInstance().getList().get(position);
        if (filterItem != null) {
            holder.text.setText(filterItem.text);
            holder.checkbox.setChecked(filterItem.checkbox);
            // Clears the bitmap first, so a recycled row does not keep showing the previous item's
            // icon while the new one is requested.
            holder.icon.setImageBitmap(null);
            mPikasso.with().load(filterItem.icon).into(holder.icon);
        }
        return convertView;
    }

    /**
     * Child views of one row, kept as the row view's tag so they are looked up only when the row
     * is inflated.
     */
    class ViewHolder {

        ImageView icon;
        TextView text;
        CheckBox checkbox;
    }
}
