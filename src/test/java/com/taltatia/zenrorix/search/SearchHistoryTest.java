/*
 * Checks the search history that SearchHistoryManager keeps through SearchHistoryProvider. A query
 * is stored once with a count of its searches, and prefixes return it both as suggestion cursor
 * rows and as product results. The second test checks that an unmatched prefix gives empty results
 * rather than null.
 */
package com.taltatia.zenrorix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;

import com.taltatia.zenrorix.home_search.ProductResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built directly on the application context. The provider queried in the first test holds what
     * it stores.
     */
    private final SearchHistoryManager history = new SearchHistoryManager(context);

    @Test
    public void searchesAreKeptOncePerQueryAndSuggestedByPrefix() {
        // "Milk" and "milk" end up as one row with count 2. "MI" matches that row and "mint" but
        // not "bread", so the prefix match ignores case.
        history.putQuery("Milk");
        history.putQuery("milk");
        history.putQuery("mint");
        history.putQuery("bread");

        Cursor suggestions = history.getQuerySearchHistory("MI");
        assertEquals(2, suggestions.getCount());
        suggestions.moveToFirst();
        // The most searched query comes first, and every history row carries flag 1.
        assertEquals("milk", suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        assertEquals(1, suggestions.getInt(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_FLAGS)));
        suggestions.close();

        // Queries the provider directly for the count column "cont" of the row "milk".
        Cursor counts = context.getContentResolver().query(SearchHistoryProvider.getBaseContentUri(context),
                new String[]{"cont"}, "query=?", new String[]{"milk"}, null);
        counts.moveToFirst();
        assertEquals(2, counts.getInt(0));
        counts.close();

        // Product history uses the same prefix rule. "br" finds only "bread", marked as history.
        List<ProductResult> products = history.getProductSearchHistory("br");
        assertEquals(1, products.size());
        assertEquals("bread", products.get(0).getBody());
        assertTrue(products.get(0).isHistory());
    }

    @Test
    public void nothingMatchesAnUnknownPrefix() {
        history.putQuery("milk");

        // Cursors from getQuerySearchHistory are closed by the caller, as here.
        Cursor suggestions = history.getQuerySearchHistory("x");
        assertEquals(0, suggestions.getCount());
        suggestions.close();
        assertTrue(history.getProductSearchHistory("x").isEmpty());
    }
}
