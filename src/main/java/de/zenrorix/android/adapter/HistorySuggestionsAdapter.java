/*
 * Supplies the action bar search view with product suggestions. For each query,
 * runQueryOnBackgroundThread merges local search history with remote product suggestions into one
 * cursor. newView inflates the row layout, and bindView shows each row as text, marking history
 * rows with a clock icon. convertToString returns the text used when a row is picked.
 */
package de.zenrorix.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.manager.SearchHistoryManager;
import de.zenrorix.android.provider.SearchProvider;

import org.apache.http.HttpException;
import org.json.JSONException;

/**
 * This class enables us to bring search suggestions in our app to the search view in the action
 * bar.
 *
 */
public class HistorySuggestionsAdapter extends CursorAdapter {

    Context mContext;

    public HistorySuggestionsAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        mContext = context;
        // The returned filter is not kept; the call only creates the adapter's filter ahead of
        // use.
        getFilter();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Cursor cursor;
        String query;
        // A null constraint becomes an empty query.
        if (constraint == null) {
            query = "";
        } else {
            query = constraint.toString();
        }
        try {
            // The remote product search runs only for non-empty input, while the history is always
            // queried in the products category.
            Cursor cursorFromMarktguru = TextUtils.isEmpty(constraint) ? null : SearchProvider.getProductSearchCursor(mContext, query);
            Cursor cursorFromSearchHistory = SearchHistoryManager.getQuerySearchHistory(this.mContext, query, "products");
            cursor = cursorFromSearchHistory;
            // Only a non-empty remote result is merged, with history rows first; otherwise the
            // history cursor alone is returned.
            if (cursorFromMarktguru != null && cursorFromMarktguru.getCount() > 0) {
                MergeCursor mergedCursor  = new MergeCursor(new Cursor[]{cursorFromSearchHistory, cursorFromMarktguru});
                cursor = mergedCursor;
                // The count is computed here on the background thread, and its result is not used.
                cursor.getCount();
            }
        } catch (HttpException e) {
            e.printStackTrace();
            // On a network or parse failure this falls back to CursorAdapter's default, which uses
            // a FilterQueryProvider if one is set and otherwise returns the current cursor.
            cursor = super.runQueryOnBackgroundThread(constraint);
        } catch (JSONException e) {
            e.printStackTrace();
            cursor = super.runQueryOnBackgroundThread(constraint);
        }
        return cursor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);

        return view;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_search, parent, false);

        return view;
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        // Drop-down rows use the same layout, so bindView fills both kinds.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_search, parent, false);
        return view;
    }

    @Override
    public void bindView(View v, Context context, Cursor c) {
        // add the text
        int indexColumnSuggestion = c.getColumnIndex(android.app.SearchManager.SUGGEST_COLUMN_TEXT_1);
        String suggestion = c.getString(indexColumnSuggestion);
        int indexColumnHistory = c.getColumnIndex(android.app.SearchManager.SUGGEST_COLUMN_FLAGS);

        TextView moreText = (TextView) v.findViewById(R.id.more_text);
        moreText.setText(suggestion);

        // History rows carry 1 in SUGGEST_COLUMN_FLAGS and get a clock icon with 10 px padding.
        // Other rows, and cursors without that column, get icon and padding cleared, which
        // recycled views need.
        if (indexColumnHistory != -1) {
            int isHistory = c.getInt(indexColumnHistory);
            if (isHistory == 1) {
                moreText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_clock, 0, 0, 0);
                moreText.setCompoundDrawablePadding(10);
            } else {
                moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                moreText.setCompoundDrawablePadding(0);
            }
        } else {
            moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            moreText.setCompoundDrawablePadding(0);
        }
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        // Returns the row's suggestion text as the string for a chosen row.
        int indexColumnSuggestion = cursor.getColumnIndex(android.app.SearchManager.SUGGEST_COLUMN_TEXT_1);
        String suggestion = cursor.getString(indexColumnSuggestion);
        return suggestion;
    }
}
