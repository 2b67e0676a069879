package com.taltatia.zenrorix.navigation.adapter;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.search.SearchProvider;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.velmenix.android.R;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * A cursor adapter holding data for retailer search suggestions.
 */
public class RequestRetailerSuggestionsAdapter extends CursorAdapter {

    private final LayoutInflater layoutInflater;
    private final String staticSuggestion;
    private final OnSuggestionClickListener onSuggestionClickListener;
    @Inject GoogleAnalyticsManager googleAnalyticsManager;

    @FunctionalInterface
    public interface OnSuggestionClickListener {
        void onSuggestionClicked();
    }

    public RequestRetailerSuggestionsAdapter(Context context, Cursor cursor, boolean autoRequery,
                                             String staticSuggestionText, OnSuggestionClickListener onSuggestionClickListener) {
        super(context, cursor, autoRequery);

        // Injection has to happen before any row is shown, because the shared click listener reads
        // googleAnalyticsManager.
        AppDependencyInjection.getComponent(context).inject(this);
        layoutInflater = LayoutInflater.from(context);
        staticSuggestion = staticSuggestionText;
        this.onSuggestionClickListener = onSuggestionClickListener;
        this.getFilter(); //Need trigger this at this point for a valid SearchView.
    }

    @Override
    public int getCount() {
        // One extra row is added after the search results for the static suggestion. For example,
        // 3 results give a count of 4, and a null cursor gives 0.
        return (getCursor() != null ? super.getCount() + 1 : 0);
    }

    /**
     * One listener is shared by every last-item view. It tracks the event first and then notifies
     * the listener, so the listener passed to the constructor must be non-null.
     */
    private View.OnClickListener lastItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            googleAnalyticsManager.trackEvent("RequestAStore", "RequestStoreMessage", null, null);
            onSuggestionClickListener.onSuggestionClicked();
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        // Result rows take positions 0 to count minus one, so a position equal to the cursor count
        // is the added row. A recycled last-item view is not passed to the superclass, because
        // bindView needs the list_item_search layout with its more_text view.
        if (getCursor() != null && position == getCursor().getCount()) {
            //skip first items holding search results and setup the last item with "request a store"
            view = getLastSuggestionView(parent);
        } else if (getCursor() != null) {
            //setup a default view holding data provided by the search cursor
            view = super.getView(position, convertView == null || convertView.getId() == R.id.suggestionLastItemRoot ? null : convertView, parent);
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Same split as getView. Recycled last-item views are dropped so that bindView never gets
        // a layout without more_text.
        if (getCursor() != null && position == getCursor().getCount()) {
            //skip first items holding search results and setup the last item with "request a store"
            return getLastSuggestionView(parent);
        } else {
            //setup a default view holding data provided by the search cursor
            return super.getDropDownView(position, convertView == null || convertView.getId() == R.id.suggestionLastItemRoot ? null : convertView, parent);
        }

    }



    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.list_item_search, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.list_item_search, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor must contain SearchManager.SUGGEST_COLUMN_TEXT_1. If that column is missing,
        // getColumnIndex returns -1 and getString fails.
        final String text = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));

        TextView textView = (TextView) view.findViewById(R.id.more_text);
        textView.setText(text);
    }

    /**
     * Will be called for every input done in a search query field.
     * Returns a new query cursor with search suggestions depending on the given constraint.
     */
    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A null constraint, such as from a cleared query field, is sent as an empty query.
        final String query = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;

        try {
            //try request and build search suggestions from application search cursor.
            //catch and forward exceptions if something went wrong. Prevent application to handle those exceptions as they are
            //part of the business logic.
            cursor = SearchProvider.getRetailerSearchCursor(mContext, query);

            // Calling getCount here makes a lazily filled cursor load on this worker thread rather
            // than later, when the list first reads it.
            if (cursor != null) {
                //trigger "intensive" method
                cursor.getCount();
            }

        } catch(IOException | LocationNotSetException | JSONException exc) {
            //return the default cursor
            exc.printStackTrace();
            // When no filter query provider is set, the superclass returns the current cursor, so
            // the previous suggestions stay shown after a failure.
            cursor = super.runQueryOnBackgroundThread(constraint);
        }

        return cursor;
    }

    /**
     * Creates an preconfigured "last item" suggestion view holding the static "request a store" search suggestion
     */
    private View getLastSuggestionView(ViewGroup parent) {
        // A new view is inflated on every call and is never reused for this row.
        final View view = layoutInflater.inflate(R.layout.list_item_suggestion_last, parent, false);
        final TextView textView = (TextView) view.findViewById(R.id.suggestionLastItemTitle);

        textView.setText(staticSuggestion);
        view.setOnClickListener(lastItemClickListener);

        return view;
    }

}
