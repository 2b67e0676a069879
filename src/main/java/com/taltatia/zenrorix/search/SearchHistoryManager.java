/*
 * Records search queries in a content provider and reads them back for suggestions. Queries are
 * lowercased before both storage and lookup, so "Shoes" and "shoes" share one row. putQuery bumps
 * a per-query counter "cont" and refreshes lastQueryDate, or inserts a row with count 1 when none
 * matches. The two readers run the same prefix LIKE query and return either a search-suggestion
 * cursor or a list of ProductResult.
 */
package com.taltatia.zenrorix.search;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.home_search.ProductResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@ApplicationScope
public class SearchHistoryManager {
    /**
     * The column order must match the five values added per row in getQuerySearchHistory: id,
     * display text, intent data, extra data and flags.
     */
    public final static String[] CURSOR_COLUMS_EXTRA = {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA, SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA, SearchManager.SUGGEST_COLUMN_FLAGS};
    private final Context mContext;

    @Inject
    SearchHistoryManager(Context context) {
        mContext = context;
    }

    public void putQuery(String query) {
        // The date is formatted as local time with seconds, for example "2000-01-31 13:05:09".
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateNow = new Date();
        String capsInsensitiveQuery = query.toLowerCase();
        Cursor searchHistoryCursor = null;
        try {
            searchHistoryCursor = mContext.getContentResolver().query(SearchHistoryProvider.getBaseContentUri(mContext),
                    new String[]{"cont"},
                    "query=?",
                    new String[]{capsInsensitiveQuery},
                    null);
            // For example, calling putQuery("Shoes") twice first inserts query "shoes" with cont
            // 1, then updates that row to cont 2 with a new date.
            if (searchHistoryCursor != null && searchHistoryCursor.getCount() > 0) {
                searchHistoryCursor.moveToFirst();

                // Only the first matching row's count is read and incremented.
                int cont = searchHistoryCursor.getInt(searchHistoryCursor.getColumnIndex("cont"));
                ContentValues values = new ContentValues();
                values.put("cont", cont + 1);
                values.put("lastQueryDate", sdf.format(dateNow));
                mContext.getContentResolver().update(SearchHistoryProvider.getBaseContentUri(mContext),
                        values,
                        "query=?",
                        new String[]{capsInsensitiveQuery});

            } else {
                ContentValues values = new ContentValues();
                values.put("cont", 1);
                values.put("query", capsInsensitiveQuery);
                values.put("lastQueryDate", sdf.format(dateNow));
                mContext.getContentResolver().insert(SearchHistoryProvider.getBaseContentUri(mContext), values);
            }

        } finally {
            // The cursor is closed even if the query, update or insert throws.
            if (searchHistoryCursor != null)
                searchHistoryCursor.close();
        }
    }

    /**
     * Returns an empty cursor rather than null when nothing matches. The caller owns it and must
     * close it.
     */
    public Cursor getQuerySearchHistory(String query) {
        MatrixCursor elaboratedCursor = new MatrixCursor(CURSOR_COLUMS_EXTRA);
        String capsInsensitiveQuery = query.toLowerCase();
        Cursor rawCursor = null;
        try {
            rawCursor = mContext.getContentResolver().query(
                    SearchHistoryProvider.getBaseContentUri(mContext),
                    new String[]{"_id", "query", "cont"},
                    "query LIKE ?",
                    new String[]{capsInsensitiveQuery + "%"},
                    null);

            if (rawCursor != null && rawCursor.moveToFirst()) {
                do {
                    // The stored query fills both the display text and the intent data columns.
                    // The extra data is left null and the flags column is always 1.
                    elaboratedCursor.newRow()
                            .add(rawCursor.getInt(rawCursor.getColumnIndex("_id")))
                            .add(rawCursor.getString(rawCursor.getColumnIndex("query")))
                            .add(rawCursor.getString(rawCursor.getColumnIndex("query")))
                            .add(null)
                            .add(1);
                } while (rawCursor.moveToNext());
            }
        } finally {
            if (rawCursor != null)
                rawCursor.close();
        }
        return elaboratedCursor;
    }

    /**
     * Uses the same prefix match as getQuerySearchHistory but returns plain ProductResult entries,
     * each built with the flag true. The list is empty when nothing matches.
     */
    public List<ProductResult> getProductSearchHistory(String query) {
        String capsInsensitiveQuery = query.toLowerCase();
        Cursor rawCursor = null;
        List<ProductResult> productResultList = new ArrayList<>();
        try {
            rawCursor = mContext.getContentResolver().query(
                    SearchHistoryProvider.getBaseContentUri(mContext),
                    new String[]{"_id", "query", "cont"},
                    "query LIKE ?",
                    new String[]{capsInsensitiveQuery + "%"},
                    null);

            if (rawCursor != null && rawCursor.moveToFirst()) {
                do {
                    String product = rawCursor.getString(rawCursor.getColumnIndex("query"));
                    productResultList.add(new ProductResult(product, true));
                } while (rawCursor.moveToNext());
            }
        } finally {
            if (rawCursor != null)
                rawCursor.close();
        }
        return productResultList;
    }
}
