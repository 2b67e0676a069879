/*
 * Supplies search-box suggestions as a cursor adapter by combining saved search history with
 * product suggestions for the typed text. The adapter's filter calls runQueryOnBackgroundThread
 * off the UI thread to build the cursor. bindView shows each row's text and adds a clock icon to
 * history rows.
 */
package com.taltatia.zenrorix.search;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;

public class HistorySuggestionsAdapter extends CursorAdapter {

    @Inject
    SearchHistoryManager mSearchHistoryManager;

    public HistorySuggestionsAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        // Injects mSearchHistoryManager before any query can run, since runQueryOnBackgroundThread
        // dereferences it.
        AppDependencyInjection.getComponent(context).inject(this);
        getFilter();
    }

    @Override
    public int getCount() {
        int result = 0;
        result = super.getCount();
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        result = super.getView(position, convertView, parent);
        return result;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View result = null;
        result = super.getDropDownView(position, convertView, parent);
        return result;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_search, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_search, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Needs a SUGGEST_COLUMN_TEXT_1 column in every cursor, including both halves of a merged
        // cursor.
        String text = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));

        int flagColIndex = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_FLAGS);
        TextView textView = (TextView) view.findViewById(R.id.more_text);
        textView.setText(text);
        // flag 1 marks an entry from the local search history
        if (flagColIndex != -1 && cursor.getInt(flagColIndex) == 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_clock, 0, 0, 0);
            textView.setCompoundDrawablePadding(10);
        } else {
            // Rows are recycled, so the icon and padding are cleared here; otherwise a reused view
            // could keep the history icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setCompoundDrawablePadding(0);
        }
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        int indexColumnSuggestion = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        return cursor.getString(indexColumnSuggestion);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A null constraint is treated as an empty query, so history is still fetched.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;
        Cursor historyCursor = null;
        Cursor result = null;
        try {
            // Product suggestions are requested only for non-empty text; an empty box shows
            // history alone.
            if (!TextUtils.isEmpty(constraint)) {
                cursor = SearchProvider.getProductSearchCursor(mContext, query);
            }
            historyCursor = mSearchHistoryManager.getQuerySearchHistory(query);
            result = historyCursor;
            // Example: typing "mi" with 3 history rows and 5 product rows gives a merged cursor of
            // 8 rows, with history first. A product cursor with no rows is not merged and is
            // closed in finally, leaving history only.
            if (cursor != null && cursor.getCount() > 0) {
                MergeCursor mergeCursor = new MergeCursor(new Cursor[]{historyCursor, cursor});
                result = mergeCursor;
                // The merged cursor now owns both cursors and closes them when it is closed.
                cursor = null;
                historyCursor = null;
                // Counts the rows here on the worker thread, before the cursor is handed back.
                result.getCount();
            }

        } catch (IOException | JSONException | LocationNotSetException e) {
            Hipster.e(e);
            // On any of these failures the base CursorAdapter behaviour supplies the cursor
            // instead, and any history cursor already opened is closed in finally.
            result = super.runQueryOnBackgroundThread(constraint);
        } finally {
            // Closes only cursors that were not handed to the result: a product cursor that was
            // left unmerged, and a history cursor that is not itself being returned.
            if (cursor != null)
                cursor.close();
            if (historyCursor != null && historyCursor != result)
                historyCursor.close();
        }
        return result;
    }
}
