/*
 * Lists location search suggestions in a CursorAdapter that always shows at least one row. When
 * the cursor is null or empty, a single disabled placeholder row shows the "location not
 * available" text. Filtering queries go to SearchProvider.getLocationSearchCursor on the adapter's
 * background thread. If that call fails, the query falls back to the base CursorAdapter. Each real
 * row inflates list_item_search and shows the SUGGEST_COLUMN_TEXT_1 column in its more_text view.
 */
package com.taltatia.zenrorix.navigation.location;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.zenrorix.search.SearchProvider;
import com.velmenix.android.R;

import java.io.IOException;

import org.json.JSONException;

public class LocationSuggestionsAdapter extends CursorAdapter {

    /**
     * Kept so that the background query and the placeholder view can reach a Context outside the
     * callbacks that receive one.
     */
    private Context mContext;

    public LocationSuggestionsAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // A count of 0 is reported as 1 so the list still has one slot for the placeholder; a
        // count of 3 stays 3.
        return Math.max(1, count);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cursor c = getCursor();
        // With no rows, super.getView would try to move the cursor to a position that does not
        // exist, so the placeholder is built instead.
        if (c != null && c.getCount() > 0) {
            return super.getView(position, convertView, parent);
        } else {
            return getNoSuggestionView(convertView, parent);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.list_item_search, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Reads only the first suggestion text column; the cursor must contain that column.
        final String searchText = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
        final TextView textViewName = (TextView) view.findViewById(R.id.more_text);
        textViewName.setText(searchText);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence nameFragment) {
        // A null fragment, for example when the filter is cleared, is queried as an empty string.
        String theNameFragment = nameFragment == null ? "" : nameFragment.toString();
        Cursor cursor;
        try {
            cursor = SearchProvider.getLocationSearchCursor(this.mContext, theNameFragment);
        } catch (IOException | LocationNotSetException | JSONException e) {
            e.printStackTrace();
            // On any of the three failures, the stack trace is printed and the base CursorAdapter
            // behaviour supplies the cursor.
            cursor = super.runQueryOnBackgroundThread(nameFragment);
        }
        return cursor;
    }

    @Override
    public boolean isEnabled(int position) {
        Cursor c = getCursor();
        // Keeps the placeholder row from being selected when there are no real suggestions.
        return c != null && c.getCount() != 0 && super.isEnabled(position);
    }

    private View getNoSuggestionView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses newView so the placeholder has the same layout as a suggestion row; newView
            // ignores its cursor argument, so a null cursor is fine here.
            convertView = newView(mContext, getCursor(), parent);
        }
        final TextView textViewName = (TextView) convertView.findViewById(R.id.more_text);
        textViewName.setText(R.string.location_not_available);
        return convertView;
    }
}
