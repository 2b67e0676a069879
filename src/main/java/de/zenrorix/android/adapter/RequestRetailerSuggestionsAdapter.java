/*
 * Backs a search suggestion dropdown whose rows come from a cursor of retailer matches, followed
 * by one fixed extra row that starts a configured Intent. getCount reports one more row than the
 * cursor holds. getView and getDropDownView build that last position from getLastSuggestionView
 * instead of the cursor. Filtering goes through runQueryOnBackgroundThread, which asks
 * SearchProvider for retailers matching the typed text. The extra row uses whatever text and
 * Intent were last given through the two setters when it is built and tapped.
 */
package de.zenrorix.android.adapter;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.provider.SearchProvider;
import de.zenrorix.android.utils.AnalyticsManager;

import org.apache.http.HttpException;
import org.json.JSONException;

public class RequestRetailerSuggestionsAdapter extends CursorAdapter {

    Context mContext;
    private String mStaticSuggestion;

    private Intent mStaticSuggestionIntent;

    public void setStaticSuggestionText(String staticSuggestion) {
        this.mStaticSuggestion = staticSuggestion;
    }

    public void setStaticSuggestionAction(Intent staticSuggestionAction) {
        this.mStaticSuggestionIntent = staticSuggestionAction;
    }

    /**
     * Tapping the fixed row logs an analytics event, then launches the Intent that was set last.
     */
    private View.OnClickListener mLastItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AnalyticsManager.trackEvent(mContext, "RequestAStore", "RequestStoreMessage", null, null);
            mContext.startActivity(mStaticSuggestionIntent);
        }
    };

    public RequestRetailerSuggestionsAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);

        mContext = context;

        // Creates the adapter's filter up front; the returned filter is not kept.
        getFilter();
    }

    @Override
    public int getCount() {
        // With a cursor, the count is the cursor's rows plus the fixed row, so 4 retailers give 5
        // rows. Without a cursor nothing is shown, not even the fixed row.
        if (null != getCursor()) {
            return super.getCount()+1;
        }
        return 0;
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Cursor cursor;

        String query;
        // A null constraint becomes an empty query string.
        if (null == constraint) {
            query = "";
        }
        else {
            query = constraint.toString();
        }

        try {
            cursor = SearchProvider.getRetailerSearchCursor(mContext, query);
            if (cursor != null) {
                // Reading the count here makes the cursor do the work its count needs on this
                // background thread, rather than later when the list draws.
                cursor.getCount();
            }
        } catch (HttpException e) {
            e.printStackTrace();
            // On a network or parse failure, falls back to CursorAdapter's own query. That query
            // uses a FilterQueryProvider if one is set and otherwise keeps the current cursor.
            cursor = super.runQueryOnBackgroundThread(constraint);
        } catch (JSONException e) {
            e.printStackTrace();
            cursor = super.runQueryOnBackgroundThread(constraint);
        }
        return cursor;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // A position equal to the cursor count is one past the last cursor row, which is the fixed
        // row.
        if (null != getCursor() && position == getCursor().getCount()) {
            view = getLastSuggestionView(parent);
        }
        else if (null != getCursor()) {
            // A recycled fixed row has a different layout with no more_text view. It is dropped so
            // the superclass inflates a fresh row through newView.
            if (convertView != null && convertView.getId() == R.id.suggestionLastItemRoot) {
                convertView = null;
            }
            view = super.getView(position, convertView, parent);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (null != getCursor() && position == getCursor().getCount()) {
            view = getLastSuggestionView(parent);
        }
        else {
            if (convertView != null && convertView.getId() == R.id.suggestionLastItemRoot) {
                convertView = null;
            }
            view = super.getDropDownView(position, convertView, parent);
        }

        return view;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.list_item_search, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.list_item_search, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Only the first suggestion text column is shown; any other columns in the row are
        // ignored.
        String t1 = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
        TextView moreText = (TextView)view.findViewById(R.id.more_text);
        moreText.setText(t1);
    }

    public View getLastSuggestionView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new fixed row is inflated on each call and never bound from the cursor. Its root ID is
        // what lets getView and getDropDownView recognise it when it comes back as a convertView.
        View lastSuggestionView = inflater.inflate(R.layout.list_item_suggestion_last, parent, false);

        TextView title = (TextView) lastSuggestionView.findViewById(R.id.suggestionLastItemTitle);
        title.setText(mStaticSuggestion);
        lastSuggestionView.setOnClickListener(mLastItemClickListener);
        return lastSuggestionView;
    }
}
